/*
 * Connects a leave-request view to an AskForLeaveModel. It loads leave data, submits a leave
 * request for the current user or, through askForLeaveOther, for a given user id, and offers
 * clockLeave to callers that want the model's response directly. Both submit methods call
 * view.askForLeave() and show a toast on success. Otherwise they pass the server message, or a
 * fixed message on failure, to view.onError(String).
 */
package com.welberen.dispatch.prsenter;

import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.AskForLeaveContract;
import com.welberen.dispatch.entity.AskForLeaveEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.AskForLeaveModel;

import java.util.ArrayList;

public class AskForLeavePresenter implements AskForLeaveContract.Presenter {

    private AskForLeaveContract.View mView;
    private AskForLeaveModel mModel;

    public AskForLeavePresenter(AskForLeaveContract.View view) {
        mView = view;
        mModel = new AskForLeaveModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void askForLeave() {
        // This load reports both a server error and a failure through the parameterless
        // view.onError, while the submit methods pass a message instead.
        mModel.askForLeave(new OnRequestChangeListener<AskForLeaveEntity>() {
            @Override
            public void onSuccess(AskForLeaveEntity askForLeaveEntity) {
                mView.askForLeave(askForLeaveEntity);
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

    /**
     * Bypasses the view: the caller's listener gets success, error and failure directly from the
     * model.
     */
    public void clockLeave(OnRequestChangeListener<AskForLeaveEntity> listener) {
        mModel.clockLeave(listener);
    }

    @Override
    public void askForLeave(String lat, String lng, String province,
                            String city, String poiAddress, String record,
                            String startDate, String endDate, String leaveType,
                            ArrayList<String> images, String destination, String goTime) {

        // Arguments go to the model in the order they were received, and images is handed over as
        // the caller's list.
        mModel.askForLeave(lat, lng, province, city, poiAddress, record, startDate,
                endDate, leaveType, images, destination, goTime, new OnRequestChangeListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mView.askForLeave();
                        Notification.showToastMsg("提交成功");
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFailure() {
                        // A failure carries no message, so a fixed string is supplied for the view
                        // to show.
                        mView.onError("操作失败");
                    }
                });
    }

    /**
     * Same as askForLeave with an added userId argument; success uses the same view.askForLeave
     * callback, so both forms share one completion path.
     */
    @Override
    public void askForLeaveOther(String lat, String lng, String province,
                                 String city, String poiAddress, String record,
                                 String startDate, String endDate, String userId,
                                 String leaveType, ArrayList<String> images, String destination, String goTime) {

        // userId sits between endDate and leaveType, matching the model's parameter order; the
        // other arguments match askForLeave.
        mModel.askForLeaveOther(lat, lng, province, city, poiAddress, record, startDate,
                endDate, userId, leaveType,images, destination, goTime, new OnRequestChangeListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mView.askForLeave();
                        Notification.showToastMsg("提交成功");
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFailure() {
                        // On failure this method passes a different fixed string than askForLeave
                        // does, so the view may show different text for the same kind of failure.
                        mView.onError("网络异常");
                    }
                });
    }

}
