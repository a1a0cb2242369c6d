/*
 * Defines the contract for the home screen. It covers loading a user's HomepageEntity, loading a
 * ClockCenterEntity, and sending location-based clock calls. clock and outClock share the same
 * five location Strings, and outClock adds a record string.
 */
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
         * clock and outClock take latitude before longitude. All are Strings, so swapped arguments
         * compile silently.
         */
        void clock(String lat, String lng, String province, String city, String poiAddress, OnRequestChangeListener<String> onRequestChangeListener);

        void clockCenter(OnRequestChangeListener<ClockCenterEntity> onRequestChangeListener);

        /**
         * The extra record argument corresponds to the Presenter's record parameter.
         */
        void outClock(String lat, String lng, String province, String city, String poiAddress, String record, OnRequestChangeListener<String> onRequestChangeListener);
    }

    interface View extends BaseView {

        void homepage(HomepageEntity homepageEntity);

        /**
         * The View has a clock() callback but none named outClock. It receives errors only as a
         * message string.
         */
        void clock();

        void onError(String message);

        void clockCenter(ClockCenterEntity clockCenterEntity);
    }

    interface Presenter extends BasePresenter {

        void homepage(String userId);

        void clock(String lat, String lng, String province, String city, String poiAddress);

        void clockCenter();

        void outClock(String lat, String lng, String province, String city, String poiAddress, String record);
    }

}
