/*
 * Defines the model, view and presenter roles for applying for funds: a lookup of preparatory data
 * by parent type, and a submission of the eleven form fields. Model methods return nothing and
 * report through an OnRequestChangeListener. The matching Presenter methods take the same
 * arguments without a listener, so their outcome can only reach the screen through the View
 * callbacks.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.PreApplyFundsDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

/**
 * 经费申请。fundsApply 的 11 个参数依次为：affiliated_unit, start_date, end_date, total_amount,
 * use_amount, project_content, project_progress, project_benefit, level, parent_type, type
 * (与 RequestApi.fundsApply 的顺序一致)。
 */
public interface FinancialPerformanceContract {

    interface Model extends BaseModel {

        /*
         * 经费申请前置数据
         * */
        void preApplyFundsData(String parentType, OnRequestChangeListener<PreApplyFundsDataEntity> onRequestChangeListener);

        /**
         * The result arrives as a plain String through the listener, so a caller gets no parsed
         * entity back from a submission.
         */
        void fundsApply(String affiliatedUnit, String startDate, String endDate, String totalAmount,
                        String useAmount, String projectContent, String projectProgress, String projectBenefit,
                        String level, String parentType, String type, OnRequestChangeListener<String> onRequestChangeListener);
    }

    interface View extends BaseView {

        void onError();

        void fundsApply();

        void preApplyFundsData(PreApplyFundsDataEntity entity);
    }

    interface Presenter extends BasePresenter {

        /**
         * Same arguments in the same order as Model.fundsApply, minus the listener.
         */
        void fundsApply(String affiliatedUnit, String startDate, String endDate, String totalAmount,
                        String useAmount, String projectContent, String projectProgress, String projectBenefit,
                        String level, String parentType, String type);

        void preApplyFundsData(String parentType);
    }
}
