/*
 * Defines the contract for fund statistics queried by the same filter set: date, level,
 * parentType, type, townId, onlyNotCompliance, rate, page and pageSize, all passed to the Model as
 * Strings. fundsStatisticsInfo yields one FundsStatisticsListEntity, while fundsStatistics yields
 * a list of FundsStatisticsEntity. Both View callbacks also carry an isRefresh flag.
 */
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
        void fundsStatisticsInfo(String date, String level, String parentType, String type, String townId, String onlyNotCompliance, String rate, String page, String pageSize, OnRequestChangeListener<FundsStatisticsListEntity> onRequestChangeListener);

        /**
         * The arguments match fundsStatisticsInfo one for one. onlyNotCompliance and rate are
         * Strings, not booleans or numbers, so callers must format them.
         */
        void fundsStatistics(String date, String level, String parentType, String type, String townId, String onlyNotCompliance, String rate, String page, String pageSize, OnRequestChangeListener<ArrayList<FundsStatisticsEntity>> onRequestChangeListener);


    }

    interface View extends BaseView {

        void onError();

        void fundsStatisticsInfo(FundsStatisticsListEntity fundsStatisticsListEntity, boolean isRefresh);

        void fundsStatistics(ArrayList<FundsStatisticsEntity> fundsStatisticsEntityArrayList, boolean isRefresh);

    }

    interface Presenter extends BasePresenter {

        /**
         * page is missing here although the Model requires it, and isRefresh sits between rate
         * and pageSize.
         */
        void fundsStatisticsInfo(String date, String level, String parentType, String type, String townId, String onlyNotCompliance, String rate, boolean isRefresh, String pageSize);

        /**
         * Same layout as fundsStatisticsInfo: isRefresh sits eighth, where the Model has page, and
         * pageSize stays a String.
         */
        void fundsStatistics(String date, String level, String parentType, String type, String townId, String onlyNotCompliance, String rate, boolean isRefresh, String pageSize);

    }

}
