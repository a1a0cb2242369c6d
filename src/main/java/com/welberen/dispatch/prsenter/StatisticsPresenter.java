/*
 * Asks StatisticsModel for per-day clock data for one month, then hands the resulting list to the
 * view held since construction.
 */
package com.welberen.dispatch.prsenter;

import android.util.Log;

import com.welberen.dispatch.contract.StatisticsContract;
import com.welberen.dispatch.entity.YearMonthEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.StatisticsModel;

import java.util.ArrayList;

public class StatisticsPresenter implements StatisticsContract.Presenter{

    private StatisticsContract.View mView;

    private StatisticsModel mModel;

    public StatisticsPresenter(StatisticsContract.View view){
        mModel=new StatisticsModel();
        mView=view;
    }
    @Override
    public void dayClockData(String month) {
        // Logs the month argument at error level under a fixed tag before each request, so every
        // call leaves one log line even when the request fails.
        Log.e("devlogJson","当前参数："+month);
        // Error and failure both reach the same no-argument view error.
        mModel.dayClockData(month,new OnRequestChangeListener<ArrayList<YearMonthEntity>>() {
            @Override
            public void onSuccess(ArrayList<YearMonthEntity> result) {

                // The list goes to the view as the model delivered it, with no check here for null
                // or empty.
                mView.dayClockData(result);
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

    @Override
    public void onClick(int id) {

    }
}
