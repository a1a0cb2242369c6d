/*
 * Groups the home screen's requests, each a RequestApi call whose RequestHandler callbacks are
 * forwarded to the caller's OnRequestChangeListener. The reads (clockCenter, homepage,
 * pendingApproval, checkUpdate) parse the reply's "data" field into an entity. The writes (clock,
 * outClock, reClock, loginOff) ignore the reply body and report success with an empty string. A
 * JSONException becomes onError with an empty string, while a server error's text is forwarded as
 * is; clock, outClock, homepage, reClock and loginOff pass it to Notification.showToastMsg first.
 * onFailure is always forwarded unchanged.
 */
package com.welberen.dispatch.model;

import android.util.Log;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.HomeContract;
import com.welberen.dispatch.entity.ClockCenterEntity;
import com.welberen.dispatch.entity.HomepageEntity;
import com.welberen.dispatch.entity.NumberEntity;
import com.welberen.dispatch.entity.UpdateEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 首页
 */
public class HomeModel implements HomeContract.Model {

    /**
     * Sent as the tag argument of every RequestApi call in this class.
     */
    private String TAG = HomeModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

    @Override
    public void clockCenter(final OnRequestChangeListener<ClockCenterEntity> listener) {
        // A new handler is created for each call and captures listener, which is why the parameter
        // is final.
        RequestApi.clockCenter(new RequestHandler() {
            @Override
            public void onSucceed(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // optString returns an empty string when "data" is absent, and fromJson still
                    // receives it; the same holds in the other parsing methods here.
                    data = json.optString("data");
                    ClockCenterEntity clockCenterEntity = new ClockCenterEntity();
                    clockCenterEntity.fromJson(data);
                    listener.onSuccess(clockCenterEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }
            }

            @Override
            public void onError(String msg) {
                // Unlike clock and homepage, this forwards the server text without calling
                // Notification.showToastMsg, so any display is left to the caller.
                listener.onError(msg);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * Clock-in request. The location is passed to RequestApi.clock unchanged. The reply body is
     * dropped.
     */
    @Override
    public void clock(String lat, String lng,
                      String province, String city, String poiAddress, final OnRequestChangeListener<String> listener) {
        RequestApi.clock(lat, lng, province, city, poiAddress, new RequestHandler() {
            @Override
            public void onSucceed(String data) {
                // The reply body is not read; success carries an empty string.
                listener.onSuccess("");
            }

            @Override
            public void onError(String msg) {
                // Notification.showToastMsg receives the message first, and the listener then
                // receives the same text unchanged.
                Notification.showToastMsg(msg);
                listener.onError(msg);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * Takes the same arguments as clock plus record, sent through RequestApi.outClock. The reply
     * body is dropped.
     */
    @Override
    public void outClock(String lat, String lng, String province, String city, String poiAddress, String record, final OnRequestChangeListener<String> listener) {
        RequestApi.outClock(lat, lng, province, city, poiAddress, record, new RequestHandler() {
            @Override
            public void onSucceed(String data) {
                // Handled the same way as clock: success carries an empty string, and server text
                // goes to showToastMsg and then to the listener.
                listener.onSuccess("");
            }

            @Override
            public void onError(String msg) {
                Notification.showToastMsg(msg);
                listener.onError(msg);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    @Override
    public void homepage(String userId, final OnRequestChangeListener<HomepageEntity> listener) {
        RequestApi.homepage(userId, new RequestHandler() {
            @Override
            public void onSucceed(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // homepage parses the reply the same way as clockCenter, but the server text
                    // also goes to showToastMsg before it is forwarded.
                    data = json.optString("data");
                    HomepageEntity homepageEntity = new HomepageEntity();
                    homepageEntity.fromJson(data);

                    listener.onSuccess(homepageEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }
            }

            @Override
            public void onError(String msg) {
                Notification.showToastMsg(msg);
                listener.onError(msg);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * Sends the clock-in location plus date and record through the seven-string
     * RequestApi.outClock overload, with date placed between poiAddress and record. The callbacks
     * match those of clock and outClock.
     */
    public void reClock(String lat, String lng,
                        String province, String city, String poiAddress, String date, String record, final OnRequestChangeListener<String> listener) {
        RequestApi.outClock(lat, lng, province, city, poiAddress, date,record, new RequestHandler() {
            @Override
            public void onSucceed(String data) {
                listener.onSuccess("");
            }

            @Override
            public void onError(String msg) {
                Notification.showToastMsg(msg);
                listener.onError(msg);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * Calls UserEntity.doLogout only on a successful reply, and before the listener's onSuccess,
     * so the listener runs after that call returns. On onError or onFailure, doLogout is not
     * called.
     */
    public void loginOff(final OnRequestChangeListener<String> listener) {
        RequestApi.loginOff(new RequestHandler() {
            @Override
            public void onSucceed(String data) {
                UserEntity.doLogout();
                listener.onSuccess("");
            }

            @Override
            public void onError(String msg) {
                Notification.showToastMsg(msg);
                listener.onError(msg);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * Parses the reply's "data" field into a NumberEntity; server text is forwarded without
     * calling showToastMsg.
     */
    public void pendingApproval(final OnRequestChangeListener<NumberEntity> listener) {
        RequestApi.pendingApproval(new RequestHandler() {
            @Override
            public void onSucceed(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    data = json.optString("data");

                    NumberEntity numberEntity = new NumberEntity();
                    numberEntity.fromJson(data);
                    listener.onSuccess(numberEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }
            }


            @Override
            public void onError(String msg) {
                listener.onError(msg);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * Logs the raw reply at error level, then parses its "data" field into an UpdateEntity.
     */
    public void checkUpdate(final OnRequestChangeListener<UpdateEntity> listener) {
        RequestApi.checkUpdate(new RequestHandler() {
            @Override
            public void onSucceed(String data) {
            	Log.e("devTagJJS",data);
                try {
                    JSONObject json = new JSONObject(data);
                    data = json.optString("data");
                    
                    UpdateEntity updateEntity = new UpdateEntity();
                    updateEntity.fromJson(data);
                    listener.onSuccess(updateEntity);
                } catch (JSONException e) {
                	// Unlike the other methods here, a JSONException is logged with its message
                	// instead of a stack trace; the listener still gets an empty string.
                	Log.e("devTagJJS","解析异常："+e.getMessage());
                    listener.onError("");
                }
            }

            @Override
            public void onError(String msg) {
                listener.onError(msg);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }
}
