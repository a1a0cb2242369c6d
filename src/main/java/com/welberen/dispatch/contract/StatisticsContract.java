/*
 * Declares View, Model and Presenter for clock data by date: a date string goes in, and the result
 * comes back as a list of YearMonthEntity through the Model's listener and the View's
 * dayClockData, or as an onError with no details.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.YearMonthEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface StatisticsContract {
    interface View extends BaseView {
        void dayClockData(ArrayList<YearMonthEntity> yearMonthEntityArrayList);
        void onError();
    }

    interface Model extends BaseModel {
        void dayClockData(String date, OnRequestChangeListener<ArrayList<YearMonthEntity>> onChangeListeners);
    }

    interface Presenter extends BasePresenter {
        void dayClockData(String date);
    }
}
