/*
 * Forwards a request for one resource id from the view to NoUserNumModel and returns the resulting
 * list through a listener bound to the view given at construction.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.NoUserNumContract;
import com.welberen.dispatch.entity.NoReadUserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.NoUserNumModel;

import java.util.ArrayList;

/**
 * Presenter for the unread-user list. Each call sends one request for the given resource, with no
 * paging.
 */
public class NoUserNumPresenter implements NoUserNumContract.Presenter{

    private NoUserNumContract.View mView;

    private NoUserNumModel mModel;

    public NoUserNumPresenter(NoUserNumContract.View view){
        mModel=new NoUserNumModel();
        mView=view;
    }
    @Override
    public void noReadUserList(String resourceId) {
        mModel.noReadUserList(resourceId,new OnRequestChangeListener<ArrayList<NoReadUserEntity>>() {
            @Override
            public void onSuccess(ArrayList<NoReadUserEntity> result) {
                mView.noReadUserList(result);
            }

            @Override
            public void onError(String msg) {
                // The model's message is dropped. The error and failure callbacks both reach the
                // same no-argument view error, so the view cannot tell them apart.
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
