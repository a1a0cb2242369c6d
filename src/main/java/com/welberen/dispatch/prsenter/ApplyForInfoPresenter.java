/*
 * Forwards apply-for-info actions from a view to an ApplyForInfoModel and routes each asynchronous
 * result back to the view. Each method gives the model an anonymous listener whose success branch
 * calls the matching view method. Error handling differs by method: agree and refuse send both
 * error kinds to view.onError, clearLeave only toasts the server message, and myApplyForInfo
 * ignores both.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.ApplyForInfoContract;
import com.welberen.dispatch.entity.ApplyForInfoEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.ApplyForInfoModel;

public class ApplyForInfoPresenter implements ApplyForInfoContract.Presenter {

    private ApplyForInfoContract.View mView;
    private ApplyForInfoModel mModel;
    private int page = 1;

    /**
     * Each presenter creates its own model, so requests go through a separate ApplyForInfoModel
     * per instance.
     */
    public ApplyForInfoPresenter(ApplyForInfoContract.View view) {
        mView = view;
        mModel = new ApplyForInfoModel();

    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void myApplyForInfo(String id, int type) {


        // Only a successful response reaches the view; on a server error or a failure the view
        // receives no callback at all.
        mModel.myApplyForInfo(id, type, new OnRequestChangeListener<ApplyForInfoEntity>() {

            @Override
            public void onSuccess(ApplyForInfoEntity applyForInfoEntity) {
                mView.myApplyForInfo(applyForInfoEntity);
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
    public void agree(String id,String signImage,String carId) {

        // The signature image and car id pass through as given; the model's string result is
        // dropped, and the view only learns that the agree request succeeded.
        mModel.agree(id,signImage,carId, new OnRequestChangeListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.agree();
            }

            @Override
            public void onError(String message) {
                mView.onError();
            }

            @Override
            public void onFailure() {
                mView.onError();
            }
        });
    }

    @Override
    public void refuse(String id,String refuseReason) {
        // The refuse reason passes through as given; both error kinds end in the same
        // parameterless view.onError, so the view cannot tell them apart.
        mModel.refuse(id,refuseReason, new OnRequestChangeListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.refuse();
            }

            @Override
            public void onError(String message) {
                mView.onError();
            }

            @Override
            public void onFailure() {
                mView.onError();
            }
        });
    }

    @Override
    public void clearLeave(String id,String lat,String lng) {

        // A server error shows its message as a toast and does not notify the view, and a failure
        // does nothing, so only success reaches view.clearLeave.
        mModel.clearLeave(id, lat, lng,new OnRequestChangeListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.clearLeave();
            }

            @Override
            public void onError(String message) {
                Notification.showToastMsg(message);
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
