package com.welberen.dispatch.prsenter;

import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.AskForLeaveContract;
import com.welberen.dispatch.entity.AskForLeaveEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.AskForLeaveModel;

import java.util.ArrayList;

/**
 * Loads and submits leave requests and reports the results to the view.
 */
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
        mModel.askForLeave(new OnRequestChangeListener<AskForLeaveEntity>() {
            @Override
            public void onSuccess(AskForLeaveEntity guideSettingEntity) {
                mView.askForLeave(guideSettingEntity);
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
     * The caller's listener goes straight to the model, so the caller handles success, error and
     * failure itself.
     */
    public void clockLeave(OnRequestChangeListener<AskForLeaveEntity> listener) {
        mModel.clockLeave(listener);
    }

    @Override
    public void askForLeave(String type, String startDate, String startTime,
                            String endDate, String endTime, String leaveDay,
                            String leaveTime, String leaveTask, String waitPerson,
                            ArrayList<String> photoArray, String ccPerson, String remark) {

        mModel.askForLeave(type, startDate, startTime, endDate, endTime, leaveDay, leaveTime,
                leaveTask, waitPerson, photoArray, ccPerson, remark, new OnRequestChangeListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mView.askForLeave();
                        Notification.showToastMsg("提交成功");
                    }

                    @Override
                    public void onError(String msg) {
                        // The server message is passed through, while a request failure gets fixed
                        // text instead.
                        mView.onError(msg);
                    }

                    @Override
                    public void onFailure() {
                        mView.onError("操作失败");
                    }
                });
    }

    /**
     * Same as askForLeave with an added tel argument; success uses the same view.askForLeave
     * callback, so both forms share one completion path.
     */
    @Override
    public void askForLeaveOther(String type, String startDate, String startTime,
                                 String endDate, String endTime, String leaveDay,
                                 String leaveTime, String leaveTask, String waitPerson,
                                 String tel, ArrayList<String> photoArray, String ccPerson, String remark) {

        mModel.askForLeaveOther(type, startDate, startTime, endDate, endTime, leaveDay, leaveTime,
                leaveTask, waitPerson, tel,photoArray, ccPerson, remark, new OnRequestChangeListener<String>() {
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
                        // This fixed failure text differs from the one askForLeave uses.
                        mView.onError("网络异常");
                    }
                });
    }

}
