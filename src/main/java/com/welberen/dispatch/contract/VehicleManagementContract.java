/*
 * Declares a filtered car list across View, Model and Presenter, with the same six filters passed
 * as strings in the same order in each. The Presenter takes an isRefresh flag where the Model
 * takes a page string, and the View receives isRefresh back with each list.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.VehicleManagementEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface VehicleManagementContract {
    interface View extends BaseView {
        //车辆列表
        void CarList(ArrayList<VehicleManagementEntity> vehicleManagementEntityArrayList, boolean isRefresh);
        void onError();
    }

    interface Model extends BaseModel {
        //车辆列表
        void CarList(String page, String status, String type, String startTime, String endTime, String tripStatus, String townId, OnRequestChangeListener<ArrayList<VehicleManagementEntity>> onChangeListener);
    }

    interface Presenter extends BasePresenter {
        //车辆列表
        void CarList(boolean isRefresh, String status, String type, String startTime, String endTime, String tripStatus, String townId);
    }
}
