/*
 * Fetches the dispatch data, parses the reply's "data" field into a DispatchEntity and hands it to
 * the listener. A JSONException and a server error both reach the listener as onError with an
 * empty string.
 */
package com.welberen.dispatch.model;

import android.util.Log;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.DispatchContract;
import com.welberen.dispatch.entity.DispatchEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 调度
 */
public class DispatchModel implements DispatchContract.Model {
    /**
     * Sent as the tag argument of the request.
     */
    private String TAG = DispatchModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

	@Override
	public void getDispatch(final OnRequestChangeListener<DispatchEntity> listener) {
		RequestApi.getDispatch(new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				try {
					JSONObject json = new JSONObject(data);
					data = json.optString("data");

					DispatchEntity dispatchEntity = new DispatchEntity();
					dispatchEntity.fromJson(data);
					// Logs a fixed success message at error level after fromJson returns and just
					// before the listener is called.
					Log.e("devTagSHA","解析数据成功");
					listener.onSuccess(dispatchEntity);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError("");
				}
			}

			@Override
			public void onError(String data) {
				listener.onError("");
			}

			@Override
			public void onFailure() {
				listener.onFailure();
			}
		}, TAG);
	}
}
