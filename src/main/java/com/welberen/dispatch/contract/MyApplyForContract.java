/*
 * Defines the contract for a paged list of the user's applications, filtered by an approveStatus
 * string. The Model also takes a page string, while the Presenter takes isRefresh in its place.
 * The View gets the list with that flag, or an onError without details.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.MyApplyForEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface MyApplyForContract {

    interface Model extends BaseModel {

        /*
         * 我的申请数据
         * */
        void myApplyFor(String approveStatus, String page, OnRequestChangeListener<ArrayList<MyApplyForEntity>> onRequestChangeListener);

    }

    interface View extends BaseView {

        void myApplyFor(ArrayList<MyApplyForEntity> myApplyForEntityArrayList, boolean isRefresh);

        void onError();
    }

    interface Presenter extends BasePresenter {

        void myApplyFor(String approveStatus, boolean isRefresh);
    }
}
