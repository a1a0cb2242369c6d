package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.FundsStatisticsEntity;
import com.welberen.dispatch.entity.FundsStatisticsListEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface PerformanceDataContract {

    interface Model extends BaseModel {

        /*
         * 基金数据（统计数据）
         * */
        void fundsStatisticsInfo(String dateType, String endTime, String startTime, String payAppCode, String payWayCode, String status, String statusDefault, String userGid, String departmentGid, OnRequestChangeListener<FundsStatisticsListEntity> onRequestChangeListener);

        void fundsStatistics(String dateType, String endTime, String startTime, String payAppCode, String payWayCode, String status, String statusDefault, String userGid, String departmentGid, OnRequestChangeListener<ArrayList<FundsStatisticsEntity>> onRequestChangeListener);


    }

    interface View extends BaseView {

        void onError();

        /**
         * The View gets the boolean back with each result.
         */
        void fundsStatisticsInfo(FundsStatisticsListEntity FundsStatisticsListEntity, boolean result);

        void fundsStatistics(ArrayList<FundsStatisticsEntity> fundsStatisticsEntityArrayList, boolean result);

    }

    interface Presenter extends BasePresenter {

        /**
         * departmentGid is missing here although the Model requires it, and isShowDialog sits
         * between statusDefault and userGid.
         */
        void fundsStatisticsInfo(String dateType, String startTime, String endTime, String payAppCode, String payWayCode, String status, String statusDefault, boolean isShowDialog, String userGid);

        void fundsStatistics(String dateType, String startTime, String endTime, String payAppCode, String payWayCode, String status, String statusDefault, boolean isShowDialog, String userGid);

    }

}
