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
         * The overload with only a listener loads an AskForLeaveEntity; this one submits and
         * reports a String result.
         */
        void askForLeave(String reason, String type, String startTime, String endTime, String timeType, String totalTime, String contact, String cause, String bidKey, ArrayList<String> cause1, String school, String manageLimit, OnRequestChangeListener<String> onRequestChangeListener);

        /**
         * Unlike the Presenter form, this one has reason second, timeType where the Presenter has
         * mode, bind last, and no manageLimit. Arguments must be mapped by meaning, not position.
         */
        void askForLeaveOther(String userGid, String reason, String type, String startAt, String endAt, String timeType, String timeStr, String leaveReason, String nature, String bidKey, ArrayList<String> cause1, String school, String bind, OnRequestChangeListener<String> onRequestChangeListener);
    }

    interface View extends BaseView {

        void askForLeave(AskForLeaveEntity askForLeaveEntity);

        /**
         * Two overloads: one carries a message for display, one carries none.
         */
        void onError(String message);

        void onError();

        void askForLeave();
    }

    interface Presenter extends BasePresenter {

        void askForLeave();

        void askForLeave(String reason, String type, String startTime, String endTime, String timeType, String totalTime, String contact, String cause, String bidKey, ArrayList<String> cause1, String school, String manageLimit);

        void askForLeaveOther(String userGid, String type, String startAt, String endAt, String mode, String timeStr, String leaveReason, String nature, String bidKey, String bind, ArrayList<String> cause1, String school, String manageLimit);
    }

}
