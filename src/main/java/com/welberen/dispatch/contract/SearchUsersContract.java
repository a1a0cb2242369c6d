/*
 * Declares the three roles of a user search: the Presenter takes only a keyword, the Model takes
 * that keyword plus a listener typed to a list of UserDataEntity, and the View gets either that
 * list or a bare onError.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface SearchUsersContract {
    interface View extends BaseView {
        //搜索用户
        void searchUser(ArrayList<UserDataEntity> userInfoList);
        void onError();
    }

    interface Model extends BaseModel {
        //搜索用户
        void searchUser(String keyword, OnRequestChangeListener<ArrayList<UserDataEntity>> onChangeListener);
    }

    interface Presenter extends BasePresenter {
        //搜索用户
        void searchUser(String keyword);
    }
}
