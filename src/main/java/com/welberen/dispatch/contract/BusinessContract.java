/*
 * Defines the contract for a paged list of BusinessEntity records and for signing one record by
 * id. The Presenter's list call takes only isRefresh, while the Model's takes a page string. The
 * View gets the list together with an isRefresh flag, or a bare onError.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.BusinessEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface BusinessContract {

    interface Model extends BaseModel {
        /* 外勤  */
        void businessList(String page, OnRequestChangeListener<ArrayList<BusinessEntity>> onRequestChangeListener);

        /**
         * Sends the record id with the signature and reports back a single BusinessEntity.
         */
        void businessQD(String id, String sign, OnRequestChangeListener<BusinessEntity> onRequestChangeListener);
    }

    interface View extends BaseView {

        void businessList(ArrayList<BusinessEntity> businessEntityArrayList, boolean isRefresh);

        void businessQD(BusinessEntity businessEntity);

        void onError();
    }

    interface Presenter extends BasePresenter {
        /* 外勤  */
        void businessList(boolean isRefresh);

        void businessQD(String id, String sign);

    }

}
