/*
 * Defines the contract for the leave-request screen. One call loads the form data as an
 * AskForLeaveEntity, one submits a request for the current user, and one submits a request naming
 * another user. Model calls report through OnRequestChangeListener. The View receives the loaded
 * form, a bare notice of a finished submission, or an error with or without a message.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.AskForLeaveEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface AskForLeaveContract {

    interface Model extends BaseModel {

        void askForLeave(OnRequestChangeListener<AskForLeaveEntity> onRequestChangeListener);

        /**
         * Nine Strings (lat, lng, province, city, poiAddress, record, startDate, endDate,
         * leaveType) come before the image list, then destination and goTime. Their order is
         * checked only by position.
         */
        void askForLeave(String lat, String lng, String province, String city, String poiAddress, String record, String startDate, String endDate, String leaveType, ArrayList<String> images, String destination, String goTime, OnRequestChangeListener<String> onRequestChangeListener);

        /**
         * Takes the same arguments as askForLeave, with userId before leaveType.
         */
        void askForLeaveOther(String lat, String lng, String province, String city, String poiAddress, String record, String startDate, String endDate, String userId, String leaveType, ArrayList<String> images, String destination, String goTime, OnRequestChangeListener<String> onRequestChangeListener);
    }

    interface View extends BaseView {

        void askForLeave(AskForLeaveEntity askForLeaveEntity);

        void onError(String message);

        void onError();

        void askForLeave();
    }

    interface Presenter extends BasePresenter {

        void askForLeave();

        void askForLeave(String lat, String lng, String province, String city, String poiAddress, String record, String startDate, String endDate, String leaveType, ArrayList<String> images, String destination, String goTime);

        void askForLeaveOther(String lat, String lng, String province, String city, String poiAddress, String record, String startDate, String endDate, String userId, String leaveType, ArrayList<String> images, String destination, String goTime);
    }

}
