/*
 * Defines the contract for listing NoReadUserEntity entries for one resourceId. The Model reports
 * the list through its listener, and the View receives it or an onError without details.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.NoReadUserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface NoUserNumContract {

    interface Model extends BaseModel {

        /*
         * 未读数据
         * */
        void noReadUserList(String resourceId, OnRequestChangeListener<ArrayList<NoReadUserEntity>> onRequestChangeListener);
    }

    interface View extends BaseView {

        void onError();

        void noReadUserList(ArrayList<NoReadUserEntity> noReadUserEntityArrayList);
    }

    interface Presenter extends BasePresenter {

        void noReadUserList(String resourceId);
    }

}
