/*
 * Reads and changes clock-in settings through ClockInSetModel and passes successful results to the
 * view. Both setters report through view.setClockAuto. Server errors and failures are ignored in
 * every method, so the view only hears about successes.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.ClockInSetContract;
import com.welberen.dispatch.entity.ClockEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.ClockInSetModel;

public class ClockInSetPresenter implements ClockInSetContract.Presenter {

    private ClockInSetContract.View mView;
    private ClockInSetModel mModel;

    public ClockInSetPresenter(ClockInSetContract.View view) {
        mView = view;
        mModel = new ClockInSetModel();

    }

    @Override
    public void onClick(int id) {

    }


    @Override
    public void setClockAuto(String status) {
        // status goes to the model as given, and on success the model's result string is passed to
        // the view unchanged.
        mModel.setClockAuto(status, new OnRequestChangeListener<String>() {
            @Override
            public void onSuccess(String result) {
                mView.setClockAuto(result);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void setClockTip(String status) {

        mModel.setClockTip(status, new OnRequestChangeListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The tip setter also calls setClockAuto, so the view gets tip and auto results
                // through the same callback and cannot tell which request produced them.
                mView.setClockAuto(result);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure() {

            }
        });


    }

    @Override
    public void getClockSetting() {

        // The fetched ClockEntity goes straight to the view; the presenter keeps no copy of it.
        mModel.getClockSetting(new OnRequestChangeListener<ClockEntity>() {
            @Override
            public void onSuccess(ClockEntity clockEntity) {
                mView.getClockSetting(clockEntity);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure() {

            }
        });
    }


}
