/*
 * Drives a home screen through HomeModel. It loads clock-center and homepage data and records a
 * clock-in either through clock or, with an extra record string, through outClock. Both clock
 * methods report success through the same view.clock callback. Only clockCenter passes errors on,
 * sending the server message to view.onError; all other errors and failures are ignored.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.HomeContract;
import com.welberen.dispatch.entity.ClockCenterEntity;
import com.welberen.dispatch.entity.HomepageEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.HomeModel;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View mView;
    private HomeModel mModel;


    public HomePresenter(HomeContract.View view) {
        mView = view;
        mModel = new HomeModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void clockCenter() {

        mModel.clockCenter(new OnRequestChangeListener<ClockCenterEntity>() {
            @Override
            public void onSuccess(ClockCenterEntity clockCenterEntity) {
                mView.clockCenter(clockCenterEntity);
            }

            @Override
            public void onError(String message) {
                // Only the server-error path is forwarded; a failure leaves the view with no
                // callback.
                mView.onError(message);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void homepage(String userId) {

        // userId selects whose homepage data is fetched, and the entity goes to the view
        // unchanged.
        mModel.homepage(userId, new OnRequestChangeListener<HomepageEntity>() {
            @Override
            public void onSuccess(HomepageEntity homepageEntity) {
                mView.homepage(homepageEntity);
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
    public void clock(String lat, String lng, String province,
                      String city, String poiAddress) {

        // Latitude, longitude, province, city and place address arrive as strings and are passed
        // through without parsing.
        mModel.clock(lat, lng, province, city, poiAddress, new OnRequestChangeListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.clock();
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
    public void outClock(String lat, String lng, String province,
                         String city, String poiAddress, String record) {

        // Same arguments as clock plus record; success also calls view.clock, so the view cannot
        // tell which kind of clock-in finished.
        mModel.outClock(lat, lng, province, city, poiAddress,record, new OnRequestChangeListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.clock();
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
