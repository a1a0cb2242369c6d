/*
 * Loads the data needed before a funds application, then submits the application through
 * FinancialPerformanceModel. preApplyFundsData passes the fetched entity to the view and ignores
 * errors. fundsApply toasts and then notifies the view on success. It reports both error kinds
 * through view.onError, and on a server error it toasts the message first.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.FinancialPerformanceContract;
import com.welberen.dispatch.entity.PreApplyFundsDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.FinancialPerformanceModel;

public class FinancialPerformancePresenter implements FinancialPerformanceContract.Presenter {

    private FinancialPerformanceContract.View mView;
    private FinancialPerformanceModel mModel;

    public FinancialPerformancePresenter(FinancialPerformanceContract.View view) {
        mView = view;
        mModel = new FinancialPerformanceModel();



    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void fundsApply(String affiliatedUnit, String startDate, String endDate, String totalAmount,
                           String useAmount, String projectContent, String projectProgress,
                           String projectBenefit, String level, String parentType, String type) {

        // All eleven fields go to the model in the order received; none are checked here, so empty
        // values reach the model as they are.
        mModel.fundsApply(affiliatedUnit, startDate, endDate, totalAmount, useAmount, projectContent, projectProgress, projectBenefit,
                level, parentType, type, new OnRequestChangeListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Notification.showToastMsg("提交成功");
                        mView.fundsApply();
                    }

                    @Override
                    public void onFailure() {
                        mView.onError();
                    }

                    @Override
                    public void onError(String msg) {
                        // The server message is toasted without an empty check, while a failure
                        // shows no toast and only calls the view.
                        Notification.showToastMsg(msg);
                        mView.onError();

                    }
                });
    }



    @Override
    public void preApplyFundsData(String parentType) {
        // parentType is the only input; on a server error or a failure the view gets no callback.
        mModel.preApplyFundsData(parentType, new OnRequestChangeListener<PreApplyFundsDataEntity>() {
            @Override
            public void onSuccess(PreApplyFundsDataEntity data) {
                mView.preApplyFundsData(data);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }


}
