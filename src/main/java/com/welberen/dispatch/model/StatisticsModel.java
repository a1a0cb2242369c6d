/*
 * Loads the day entries for one month as YearMonthEntity items and delivers them, or an error with
 * an empty message, to the listener.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.StatisticsContract;
import com.welberen.dispatch.entity.YearMonthEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsModel implements StatisticsContract.Model {

    /**
     * Passed as the last argument of the RequestApi call.
     */
    private String TAG = StatisticsModel.class.getSimpleName();
    /**
     * Here 'data' must itself be a JSON array for the month, with no 'list' wrapper.
     */
    @Override
    public void dayClockData(String month, final OnRequestChangeListener<ArrayList<YearMonthEntity>> listener) {
        RequestApi.dayClockData(month, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data = new JSONObject(response).optString("data");
                    // Empty data, including a response without data since optString falls back to
                    // empty text, reports onError; an array [] passes and gives an empty list.
                    if (!TextUtils.isEmpty(data)) {
                        JSONArray jsonArray = new JSONArray(data);
                        ArrayList<YearMonthEntity> yearMonthEntities = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            YearMonthEntity yearMonthEntity = new YearMonthEntity();
                            // Each element is handed to fromJson as its own JSON text, keeping the
                            // server's order.
                            yearMonthEntity.fromJson(jsonArray.optString(i));
                            yearMonthEntities.add(yearMonthEntity);
                        }
                        listener.onSuccess(yearMonthEntities);
                    } else {
                        listener.onError("");
                    }
                } catch (JSONException e) {
                    // data that is an object rather than an array, or a response that is not JSON,
                    // throws and also reaches onError.
                    e.printStackTrace();
                    listener.onError("");
                }

            }

            @Override
            public void onError(String message) {
                // The server message is dropped here.
                listener.onError("");
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    @Override
    public void cancelRequest() {

    }
}
