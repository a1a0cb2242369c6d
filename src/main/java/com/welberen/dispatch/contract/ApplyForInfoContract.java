/*
 * Defines the contract for one approval request's detail screen: loading its details, then
 * approving, refusing or clearing it. Each Presenter method pairs with a Model method of the same
 * name that reports through an OnRequestChangeListener and with a View method of that name.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.ApplyForInfoEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

public interface ApplyForInfoContract {

    interface Model extends BaseModel {

        /*
         * 请假详情数据
         * */
        void myApplyForInfo(String approvalId, int type, OnRequestChangeListener<ApplyForInfoEntity> onRequestChangeListener);

        /**
         * agree carries a signature image and a car id. refuse carries only a reason beside the
         * id.
         */
        void agree(String id, String signImage, String carId, OnRequestChangeListener<String> onRequestChangeListener);

        void refuse(String id, String refuseReason, OnRequestChangeListener<String> onRequestChangeListener);

        /**
         * clearLeave sends the approval id with the current latitude and longitude.
         */
        void clearLeave(String id, String lat, String lng, OnRequestChangeListener<String> onRequestChangeListener);

    }

    interface View extends BaseView {

        void myApplyForInfo(ApplyForInfoEntity applyForInfoEntity);

        /**
         * agree, refuse and clearLeave on the View take no argument, so the String each Model call
         * reports does not reach the View through this contract.
         */
        void agree();

        void refuse();

        void clearLeave();

        void onError();
    }

    interface Presenter extends BasePresenter {

        void myApplyForInfo(String id, int type);

        void agree(String id, String signImage, String carId);

        void refuse(String id, String refuseReason);

        void clearLeave(String id, String lat, String lng);
    }
}
