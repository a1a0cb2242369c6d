package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.ClockCenterEntity;
import com.welberen.dispatch.entity.HomepageEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

public interface HomeContract {

    interface Model extends BaseModel {

        void homepage(String userId, OnRequestChangeListener<HomepageEntity> onRequestChangeListener);

        /**
         * clock takes latitude before longitude, while outClock takes longitude first. All are
         * Strings, so swapped arguments compile silently.
         */
        void clock(String latitude, String longitude, String address, String type, String msg, OnRequestChangeListener<String> onRequestChangeListener);

        void clockCenter(OnRequestChangeListener<ClockCenterEntity> onRequestChangeListener);

        /**
         * The extra work argument corresponds to the Presenter's outside parameter.
         */
        void outClock(String longitude, String latitude, String address, String dateType, String msg, String work, OnRequestChangeListener<String> onRequestChangeListener);
    }

    interface View extends BaseView {

        void homepage(HomepageEntity homepageEntity);

        /**
         * Carries no payload; the Model's String result is not passed on.
         */
        void clock();

        void onError(String message);

        /**
         * Receives a single ClockCenterEntity, despite the list-style name.
         */
        void clockCenter(ClockCenterEntity clockCenterEntityArrayList);
    }

    interface Presenter extends BasePresenter {

        void homepage(String userId);

        void clock(String latitude, String longitude, String address, String clockType, String remark);

        void clockCenter();

        void outClock(String longitude, String latitude, String address, String clockType, String remark, String outside);
    }

}
