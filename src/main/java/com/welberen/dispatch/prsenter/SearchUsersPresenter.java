/*
 * Sends a keyword search from the view to SearchUsersModel and hands the matching user list back
 * to the view passed at construction.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.SearchUsersContract;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.SearchUsersModel;

import java.util.ArrayList;

public class SearchUsersPresenter implements SearchUsersContract.Presenter{

    private SearchUsersContract.View mView;

    private SearchUsersModel mModel;

    public SearchUsersPresenter(SearchUsersContract.View view){
        mModel=new SearchUsersModel();
        mView=view;
    }
    @Override
    public void searchUser(String keyWord) {
        // The keyword goes to the model as given, with no trimming or empty check here. On error
        // the server message is dropped, so the view gets the same no-argument error as for a
        // failure.
        mModel.searchUser(keyWord,new OnRequestChangeListener<ArrayList<UserDataEntity>>() {
            @Override
            public void onSuccess(ArrayList<UserDataEntity> result) {
                mView.searchUser(result);
            }

            @Override
            public void onError(String msg) {
                mView.onError();
            }

            @Override
            public void onFailure() {
                mView.onError();
            }
        });
    }

    @Override
    public void onClick(int id) {

    }
}
