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
        void myApplyFor(String type, String keyword, OnRequestChangeListener<ArrayList<MyApplyForEntity>> onRequestChangeListener);

    }

    interface View extends BaseView {

        /**
         * The View receives a boolean together with the list.
         */
        void myApplyFor(ArrayList<MyApplyForEntity> myApplyForEntityArrayList, boolean result);

        void onError();
    }

    interface Presenter extends BasePresenter {

        void myApplyFor(String keyword, boolean isShowDialog);
    }
}
