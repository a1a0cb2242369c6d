/*
 * Requests one page of MyApplyForEntity records filtered by approveStatus and maps the
 * RequestHandler callbacks onto the listener.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;
import android.util.Log;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.MyApplyForContract;
import com.welberen.dispatch.entity.MyApplyForEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplyForModel implements MyApplyForContract.Model {
    /**
     * Passed as the last argument of the RequestApi call.
     */
    private String TAG = MyApplyForModel.class.getSimpleName();

    /**
     * Expects data to be an object holding a list array; each element is parsed by
     * MyApplyForEntity.fromJson, keeping server order.
     */
    @Override
    public void myApplyFor(String approveStatus, String page, final OnRequestChangeListener<ArrayList<MyApplyForEntity>> listener) {
        RequestApi.myApplyFor(approveStatus, page, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data = new JSONObject(response).optString("data");
                    String list = new JSONObject(data).optString("list");
                    // A missing or empty list is reported as onError, not as an empty success; a
                    // literal [] passes this check and produces an empty list.
                    if (!TextUtils.isEmpty(list)) {
                        JSONArray jsonArray = new JSONArray(list);
                        ArrayList<MyApplyForEntity> myApplyForEntities = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MyApplyForEntity item = new MyApplyForEntity();
                            item.fromJson(jsonArray.optString(i));
                            myApplyForEntities.add(item);
                        }
                        Log.e("debugJson", "进来3：");
                        listener.onSuccess(myApplyForEntities);
                    } else {
                        listener.onError("");
                    }
                } catch (JSONException e) {
                    // Non-object data, or a list that is not array text, throws and also ends in
                    // onError, so the listener cannot tell a parse failure from a missing list.
                    e.printStackTrace();
                    listener.onError("");
                }
            }

            @Override
            public void onError(String message) {
                // The server message is dropped.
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
