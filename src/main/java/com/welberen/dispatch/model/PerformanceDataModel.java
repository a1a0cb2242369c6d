/*
 * Two queries on the same RequestApi.fundsStatistics call with identical filter and paging
 * arguments, differing only in how the data payload is read: fundsStatistics expects a JSON array
 * and yields one FundsStatisticsEntity per element, while fundsStatisticsInfo reads data as a
 * single FundsStatisticsListEntity. Both report parse failures and server errors through onError
 * with an empty message, and on a server error also show the server message as a toast.
 */
package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.PerformanceDataContract;
import com.welberen.dispatch.entity.FundsStatisticsEntity;
import com.welberen.dispatch.entity.FundsStatisticsListEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceDataModel implements PerformanceDataContract.Model {

    /**
     * Passed as the last argument of both RequestApi calls.
     */
    private String TAG = PerformanceDataModel.class.getSimpleName();
    /**
     * All nine filter and paging values are strings passed through unchanged; no checking or
     * defaulting happens here.
     */
    @Override
    public void fundsStatistics(String date, String level, String parentType, String type, String townId, String onlyNotCompliance,
                                String rate, String page,String pageSize, final OnRequestChangeListener<ArrayList<FundsStatisticsEntity>> callback) {
        RequestApi.fundsStatistics(date, level, parentType, type, townId, onlyNotCompliance,
                rate, page,pageSize, new RequestHandler() {
                    @Override
                    public void onSucceed(String response) {
                        try {
                            String data = new JSONObject(response).optString("data");
                            // data must be a JSON array here; a missing data key gives empty text,
                            // which new JSONArray rejects, so that case and a data object both end
                            // in onError. An empty array yields an empty list through onSuccess.
                            JSONArray jsonArray = new JSONArray(data);
                            ArrayList<FundsStatisticsEntity> fundsStatisticsEntities = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FundsStatisticsEntity fundsStatisticsEntity = new FundsStatisticsEntity();
                                fundsStatisticsEntity.fromJson(jsonArray.optString(i));
                                fundsStatisticsEntities.add(fundsStatisticsEntity);

                            }
                            callback.onSuccess(fundsStatisticsEntities);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError("");
                        }

                    }

                    @Override
                    public void onError(String message) {
                        // The toast carries the server's message, which the callback itself never
                        // receives.
                        callback.onError("");
                        Notification.showToastMsg(message);

                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }
                }, TAG);
    }

    /**
     * Sends the same request as fundsStatistics with the same arguments, but reads data as one
     * object for FundsStatisticsListEntity instead of as an array.
     */
    @Override
    public void fundsStatisticsInfo(String date, String level, String parentType, String type, String townId, String onlyNotCompliance, String rate, String page, String pageSize, final OnRequestChangeListener<FundsStatisticsListEntity> callback) {
        RequestApi.fundsStatistics(date, level, parentType, type, townId, onlyNotCompliance,
                rate, page,pageSize, new RequestHandler() {
                    @Override
                    public void onSucceed(String response) {
                        try {
                            String data = new JSONObject(response).optString("data");
                            FundsStatisticsListEntity fundsStatisticsListEntity = new FundsStatisticsListEntity();
                            // Only a response that is not a JSON object is sure to throw in this
                            // block; how a missing data value is handled is up to fromJson.
                            fundsStatisticsListEntity.fromJson(data);
                            callback.onSuccess(fundsStatisticsListEntity);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError("");
                        }

                    }

                    @Override
                    public void onError(String message) {
                        callback.onError("");
                        Notification.showToastMsg(message);

                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }
                }, TAG);
    }

    @Override
    public void cancelRequest() {

    }
}
