/*
 * Requests funds statistics from PerformanceDataModel, both as a paged list and as a list entity,
 * passing every filter through unchanged and adding a page number it computes. The two methods
 * share one page counter, so a reset or load-more in either one moves the page the other requests
 * next. Results reach the view with the isOne flag the request used, and both error kinds become
 * one view error.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.PerformanceDataContract;
import com.welberen.dispatch.entity.FundsStatisticsEntity;
import com.welberen.dispatch.entity.FundsStatisticsListEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.PerformanceDataModel;

import java.util.ArrayList;

public class PerformanceDataPresenter implements PerformanceDataContract.Presenter{

    private PerformanceDataContract.View mView;

    private PerformanceDataModel mModel;

    public PerformanceDataPresenter(PerformanceDataContract.View view){
        mModel=new PerformanceDataModel();
        mView=view;
    }

    /**
     * Starts at 1, and any call with isOne resets it to 1. Every other call raises it by one
     * before sending.
     */
    private int page=1;
    @Override
    public void fundsStatistics(String date, String level,  String parentType,String type, String townId, String onlyNotCompliance,String rate,final boolean isOne,String pageSize) {
        if (isOne){
            page=1;
        }else {
            page++;
        }
        // rate is passed through as given. Only the counter argument is computed here, converted
        // to a string.
        mModel.fundsStatistics(date, level,  parentType,type, townId, onlyNotCompliance,rate,String.valueOf(page),pageSize,new OnRequestChangeListener<ArrayList<FundsStatisticsEntity>>() {
            @Override
            public void onSuccess(ArrayList<FundsStatisticsEntity> result) {
                mView.fundsStatistics(result,isOne);
            }

            @Override
            public void onError(String msg) {
                // The counter is not stepped back here, so the next load-more asks for the page
                // after the one that failed.
                mView.onError();
            }

            @Override
            public void onFailure() {
                mView.onError();
            }
        });
    }

    @Override
    public void onClick(int id) {

    }

    /**
     * Counts pages the same way as fundsStatistics. For example, fundsStatistics(true) followed by
     * fundsStatisticsInfo(false) asks for page 1 and then page 2, because the counter carries
     * over.
     */
    @Override
    public void fundsStatisticsInfo(String date, String level,  String parentType,String type, String townId, String onlyNotCompliance,String rate,final boolean isOne,String pageSize) {
        if (isOne){
            page=1;
        }else {
            page++;
        }
        mModel.fundsStatisticsInfo(date, level,  parentType,type, townId, onlyNotCompliance,rate,String.valueOf(page),pageSize,new OnRequestChangeListener<FundsStatisticsListEntity>() {
            @Override
            public void onSuccess(FundsStatisticsListEntity result) {
                mView.fundsStatisticsInfo(result,isOne);
            }

            @Override
            public void onError(String msg) {
                mView.onError();
            }

            @Override
            public void onFailure() {
                mView.onError();
            }
        });
    }
}
