/*
 * Loads two user lists from LeaveModel: one filtered by a keyword and one taking no arguments,
 * each sent to its own view callback. Server errors and failures are ignored in both, so the view
 * is only called on success.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.LeaveContract;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.LeaveModel;

import java.util.ArrayList;

public class LeavePresenter implements LeaveContract.Presenter {

    private LeaveContract.View mView;
    private LeaveModel mModel;

    public LeavePresenter(LeaveContract.View view) {
        mView = view;
        mModel = new LeaveModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void leaveUserList(String keyword) {

        // The keyword goes to the model unchanged; no null or empty check happens here.
        mModel.leaveUserList(keyword, new OnRequestChangeListener<ArrayList<UserDataEntity>>() {
            @Override
            public void onSuccess(ArrayList<UserDataEntity> listEntities) {
                mView.leaveUserList(listEntities);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void recordUserList() {

        // The result list is handed to the view as received, with no filtering or sorting here.
        mModel.recordUserList(new OnRequestChangeListener<ArrayList<UserDataEntity>>() {
            @Override
            public void onSuccess(ArrayList<UserDataEntity> listEntities) {
                mView.recordUserList(listEntities);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure() {

            }
        });
    }


}
