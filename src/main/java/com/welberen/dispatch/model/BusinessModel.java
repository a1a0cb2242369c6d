/*
 * Loads a page of business records, and sends an id plus sign value for one record, through
 * RequestApi. Results are reported to an OnRequestChangeListener. Each raw success reply is logged
 * under "debugTag" before parsing. The list reply is unwrapped from data and then list into
 * BusinessEntity objects, while the businessQD reply's data becomes a single BusinessEntity.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;
import android.util.Log;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.BusinessContract;
import com.welberen.dispatch.entity.BusinessEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessModel implements BusinessContract.Model {
    private String TAG = "BusinessModel";


    @Override
    public void businessList(String page,OnRequestChangeListener<ArrayList<BusinessEntity>> listener) {
        RequestApi.businessList(page,  new RequestHandler() {
            @Override
            public void onSucceed(String msg) {
                // Logs the full reply at error level on every successful request.
                Log.e("debugTag", msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String obj = jsonObject.optString("data");
                    // A missing or empty data value makes new JSONObject("") throw, which ends in
                    // onError("").
                    String listString = new JSONObject(obj).optString("list");
                    // An absent or empty list key is reported as onError(""), not as an empty
                    // page.
                    if (!TextUtils.isEmpty(listString)) {
                        // The literal "[]" short-circuits to an empty list without any parsing.
                        if(listString.equals("[]")){
                            ArrayList<BusinessEntity> businessEntities = new ArrayList<>();
                            listener.onSuccess(businessEntities);
                        }else{
                            JSONArray array = new JSONArray(listString);
                            ArrayList<BusinessEntity> businessEntities = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                BusinessEntity entity = new BusinessEntity();
                                // optString(i) gives each element's JSON text to
                                // BusinessEntity.fromJson. For example, a three-element array
                                // yields three entities in array order.
                                entity.fromJson(array.optString(i));
                                businessEntities.add(entity);
                            }
                            listener.onSuccess(businessEntities);
                        }
                    } else {
                        listener.onError("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }
            }
            @Override
            public void onError(String msgError) {
                listener.onError(msgError);
            }
            @Override
            public void onFailure() {
                listener.onFailure();
            }
        },TAG);

    }

    @Override
    public void businessQD(String id, String sign, OnRequestChangeListener<BusinessEntity> listener) {

        RequestApi.businessQD(id, sign, new RequestHandler() {
            @Override
            public void onSucceed(String msg) {
                Log.e("debugTag", msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String obj = jsonObject.optString("data");
                    BusinessEntity entity = new BusinessEntity();
                    entity.fromJson(obj);
                    listener.onSuccess(entity);
                } catch (Exception e) {
                    listener.onError("");
                }
            }
            @Override
            public void onError(String msgError) {
                listener.onError(msgError);
            }
            @Override
            public void onFailure() {
                listener.onFailure();
            }
        },TAG);
    }


    @Override
    public void cancelRequest() {

    }
}
