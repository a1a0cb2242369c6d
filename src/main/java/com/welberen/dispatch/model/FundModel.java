/*
 * Requests the data needed before a funds application, parses the reply's "data" field into a
 * FundEntity and passes it to the listener.
 */
package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.FundContract;
import com.welberen.dispatch.entity.FundEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 资金申请
 */
public class FundModel implements FundContract.Model {
    /**
     * Passed as the tag of the request.
     */
    private String TAG = FundModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

	@Override
	public void preApplyFunds(final OnRequestChangeListener<FundEntity> listener) {
		RequestApi.preApplyFunds(new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				try {
					JSONObject json = new JSONObject(data);
					data = json.optString("data");
					FundEntity fundEntity = new FundEntity();
					fundEntity.fromJson(data);

					listener.onSuccess(fundEntity);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError("");
				}
			}

			@Override
			public void onError(String data) {
				// The server text goes only to Notification.showToastMsg. The listener gets an
				// empty string, the same as when the reply cannot be parsed as JSON.
				Notification.showToastMsg(data);
				listener.onError("");
			}

			@Override
			public void onFailure() {
				listener.onFailure();
			}
		}, TAG);
	}
}
