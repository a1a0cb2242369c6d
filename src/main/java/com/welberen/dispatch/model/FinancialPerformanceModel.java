/*
 * Loads the prefilled data for a funds application by parentType and submits a completed
 * application. preApplyFundsData parses the reply's "data" field into a PreApplyFundsDataEntity.
 * fundsApply ignores the reply body and reports success with an empty string. In both methods, a
 * server error's text goes only to Notification.showToastMsg, and the listener receives an empty
 * string.
 */
package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.FinancialPerformanceContract;
import com.welberen.dispatch.entity.PreApplyFundsDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 资金表现
 */
public class FinancialPerformanceModel implements FinancialPerformanceContract.Model {
    private String TAG = FinancialPerformanceModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

	@Override
	public void preApplyFundsData(String parentType, final OnRequestChangeListener<PreApplyFundsDataEntity> listener) {
		RequestApi.preApplyFundsData(parentType, new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				try {
					JSONObject json = new JSONObject(data);
					// If "data" is missing, optString gives an empty string, which is still passed
					// to fromJson.
					data = json.optString("data");

					PreApplyFundsDataEntity preApplyFundsDataEntity = new PreApplyFundsDataEntity();
					preApplyFundsDataEntity.fromJson(data);
					listener.onSuccess(preApplyFundsDataEntity);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError("");
				}
			}

			@Override
			public void onError(String data) {
				// The server message is used only here. The listener's onError gets an empty
				// string, the same value a JSONException produces, so a caller that needs the text
				// cannot get it from the listener.
				Notification.showToastMsg(data);
				listener.onError("");
			}

			@Override
			public void onFailure() {
				listener.onFailure();
			}
		}, TAG);
	}

	/**
	 * Every value is sent as a string, unchanged, in this exact order. The arguments are all
	 * Strings, so swapping two of them still compiles.
	 */
	@Override
	public void fundsApply(String affiliatedUnit, String startDate, String endDate,
			String totalAmount, String useAmount, String projectContent,
			String projectProgress, String projectBenefit, String level,
			String parentType, String type, final OnRequestChangeListener<String> listener) {
		RequestApi.fundsApply(affiliatedUnit, startDate, endDate, totalAmount, useAmount, projectContent,
				projectProgress, projectBenefit, level, parentType, type, new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				// The reply body is not parsed.
				listener.onSuccess("");
			}

			@Override
			public void onError(String data) {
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
