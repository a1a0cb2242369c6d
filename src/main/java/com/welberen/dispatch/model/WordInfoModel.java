/*
 * Two calls on a single item id: collect reads back an is_collect flag as an int, and detail fills
 * a DetailEntity from data.
 */
package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.WordInfoContract;
import com.welberen.dispatch.entity.DetailEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WordInfoModel implements WordInfoContract.Model {

    /**
     * Passed as the last argument of both RequestApi calls.
     */
    private String TAG = WordInfoModel.class.getSimpleName();

    /**
     * Reads data.is_collect with optInt, so a missing or non-numeric value gives 0 through
     * onSuccess rather than an error.
     */
    @Override
    public void collect(String id, final OnRequestChangeListener<Integer> listener) {
        RequestApi.collect(id, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data=new JSONObject(response).optString("data");
                    // A missing data key leaves empty text, which new JSONObject rejects, so that
                    // case reaches onError.
                    int is_collect=new JSONObject(data).optInt("is_collect");
                    listener.onSuccess(is_collect);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }

            }

            @Override
            public void onError(String message) {
                listener.onError("");
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * The data text goes to DetailEntity.fromJson unchecked; only a response that is not a JSON
     * object is sure to throw here.
     */
    @Override
    public void detail(String id, final OnRequestChangeListener<DetailEntity> listener) {

        RequestApi.detail(id, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data=new JSONObject(response).optString("data");
                    DetailEntity detailEntity=new DetailEntity();
                    detailEntity.fromJson(data);
                    listener.onSuccess(detailEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }

            }

            @Override
            public void onError(String message) {
                // Both error paths here send an empty message; the server's text is not passed on.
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
