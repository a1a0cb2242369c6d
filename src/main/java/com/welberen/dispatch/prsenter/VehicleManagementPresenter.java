package com.welberen.dispatch.prsenter;

import android.util.Log;

import com.welberen.dispatch.contract.VehicleManagementContract;
import com.welberen.dispatch.entity.VehicleManagementEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.VehicleManagementModel;

import java.util.ArrayList;

public class VehicleManagementPresenter implements VehicleManagementContract.Presenter{

    private VehicleManagementContract.View mView;

    private VehicleManagementModel mModel;

    public VehicleManagementPresenter(VehicleManagementContract.View view){
        mModel=new VehicleManagementModel();
        mView=view;
    }
    /**
     * One-based page counter kept between CarList calls.
     */
    private int page=1;
    @Override
    public void CarList(final boolean isOne, String status, String type, String startTime, String endTime, String tripStatus, String townId) {
        // isOne resets to page 1. Otherwise the counter advances before the request, so true then
        // false asks for pages 1 and 2. A failed load-more steps it back, so the next one asks
        // for the same page again.
        if (isOne){
            page=1;
        }else {
            page++;
        }
        Log.e("devlogSHY","当前Id:"+townId);
        // The computed page goes first, ahead of status. tripStatus is passed through unchanged.
        mModel.CarList(String.valueOf(page),status,type,startTime,endTime,tripStatus,townId,new OnRequestChangeListener<ArrayList<VehicleManagementEntity>>() {
            @Override
            public void onSuccess(ArrayList<VehicleManagementEntity> result) {
                // isOne is forwarded unchanged. Error and failure both become the parameterless
                // onError.
                mView.CarList(result,isOne);
            }

            @Override
            public void onError(String msg) {
                if (!isOne) page--;
                mView.onError();
            }

            @Override
            public void onFailure() {
                if (!isOne) page--;
                mView.onError();
            }
        });
    }

    @Override
    public void onClick(int id) {

    }
}
