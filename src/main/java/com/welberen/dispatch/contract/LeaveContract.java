/*
 * Defines the contract for two user lists, both delivered as ArrayList<UserDataEntity>: one
 * fetched without arguments and one filtered by a keyword. The View only receives lists and has no
 * error callback.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface LeaveContract {

    interface Model extends BaseModel {

        void recordUserList(OnRequestChangeListener<ArrayList<UserDataEntity>> onRequestChangeListener);

        void leaveUserList(String keyword, OnRequestChangeListener<ArrayList<UserDataEntity>> onRequestChangeListener);
    }

    interface View extends BaseView {

        void recordUserList(ArrayList<UserDataEntity> userDataEntityArrayList);

        void leaveUserList(ArrayList<UserDataEntity> userDataEntityArrayList);
    }

    interface Presenter extends BasePresenter {

        void recordUserList();

        void leaveUserList(String keyword);
    }

}
