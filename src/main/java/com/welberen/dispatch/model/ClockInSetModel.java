/*
 * Sends the two clock-in switches and loads the clock-in settings. Each method wraps its
 * RequestApi call in a RequestHandler that turns the handler's callbacks into calls on the
 * caller's OnRequestChangeListener. setClockAuto and setClockTip pass status through unchanged and
 * never read the reply body, so their success always carries an empty string. getClockSetting
 * parses the reply's "data" field into a ClockEntity.
 */
package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.ClockInSetContract;
import com.welberen.dispatch.entity.ClockEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 打卡设置管理
 */
public class ClockInSetModel implements ClockInSetContract.Model {
    /**
     * Passed as the last argument of every RequestApi call made here.
     */
    private String TAG = ClockInSetModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

	@Override
	public void setClockAuto(String status, final OnRequestChangeListener<String> listener) {
		RequestApi.setClockAuto(status, new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				listener.onSuccess("");
			}

			@Override
			public void onError(String msg) {
				// The server text goes to Notification.showToastMsg first and is then forwarded
				// unchanged to the listener; getClockSetting below forwards it without that call.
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
	public void setClockTip(String status, final OnRequestChangeListener<String> listener) {
		RequestApi.setClockTip(status, new RequestHandler(){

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

	@Override
	public void getClockSetting(final OnRequestChangeListener<ClockEntity> listener) {
		RequestApi.getClockSetting(new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				try {
					JSONObject json = new JSONObject(data);
					// optString returns an empty string when "data" is absent, and that empty
					// string is still handed to fromJson.
					data = json.optString("data");

					ClockEntity clockEntity = new ClockEntity();
					clockEntity.fromJson(data);
					listener.onSuccess(clockEntity);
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
}
