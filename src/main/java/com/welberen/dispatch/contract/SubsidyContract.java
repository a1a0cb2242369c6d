/*
 * Splits the request across three roles: the Presenter and Model both take the date, the Model
 * reports one SubsidyEntity through its listener, and the View receives that entity or an onError
 * without any message.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.SubsidyEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

/**
 * Village subsidy statistics for a date given as a String.
 */
public interface SubsidyContract {
    interface View extends BaseView {
        //村补贴统计
        void villageSubsidy(SubsidyEntity subsidyEntity);
        void onError();
    }

    interface Model extends BaseModel {
        //村补贴统计
        void villageSubsidy(String date, OnRequestChangeListener<SubsidyEntity> onChangeListener);
    }

    interface Presenter extends BasePresenter {
        //村补贴统计
        void villageSubsidy(String date);
    }
}
