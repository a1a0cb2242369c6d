/*
 * Vehicle requests: a filtered, paged car list, the urgent-car data, the town list, sending a car
 * urgently, and applying an action to one car. Each method wraps one RequestApi call and converts
 * the data value of the JSON body into entities for the listener. Error text is handled per
 * method: CarList drops it, getUrgentCar and getTwonList toast it and send an empty message, and
 * urgentSentCar and handle forward it to the listener unchanged.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;
import android.util.Log;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.VehicleManagementContract;
import com.welberen.dispatch.entity.TownEntity;
import com.welberen.dispatch.entity.UrgentCarEntity;
import com.welberen.dispatch.entity.VehicleManagementEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleManagementModel implements VehicleManagementContract.Model {
    /**
     * Passed as the last argument of every RequestApi call in this class.
     */
    private String TAG = VehicleManagementModel.class.getSimpleName();

    /**
     * Seven filter and paging strings go straight to RequestApi.CarList; data must be an object
     * with a list array.
     */
    @Override
    public void CarList(String page, String status, String type, String startTime, String endTime, String tripStatus, String townId, final OnRequestChangeListener<ArrayList<VehicleManagementEntity>> listener) {
        RequestApi.CarList(page, status, type, startTime, endTime, tripStatus, townId, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data = new JSONObject(response).optString("data");
                    String list = new JSONObject(data).optString("list");
                    // A missing or empty list gives onError instead of an empty success; [] passes
                    // and yields an empty list.
                    if (!TextUtils.isEmpty(list)) {
                        JSONArray jsonArray = new JSONArray(list);

                        ArrayList<VehicleManagementEntity> vehicles = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            VehicleManagementEntity item = new VehicleManagementEntity();
                            item.fromJson(jsonArray.optString(i));
                            vehicles.add(item);
                        }
                        Log.e("debugJson", "进来3：");
                        listener.onSuccess(vehicles);
                    } else {
                        listener.onError("");
                    }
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
     * Builds one UrgentCarEntity from data; the toast in onError is the only place the server's
     * message appears.
     */
    public void getUrgentCar(final OnRequestChangeListener<UrgentCarEntity> listener) {
        RequestApi.getUrgentCar(new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data = new JSONObject(response).optString("data");
                    UrgentCarEntity urgentCarEntity = new UrgentCarEntity();
                    urgentCarEntity.fromJson(data);
                    listener.onSuccess(urgentCarEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }

            }

            @Override
            public void onError(String message) {
                Notification.showToastMsg(message);
                listener.onError("");
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    public void getTwonList(final OnRequestChangeListener<ArrayList<TownEntity>> listener) {
        RequestApi.getTwonList(new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                Log.e("debugJsons",response);
                try {
                    String data = new JSONObject(response).optString("data");
                    String list = new JSONObject(data).optString("list");
                    // Unlike CarList there is no empty check: a missing list is empty text, which
                    // new JSONArray rejects, so it ends in onError through the catch.
                    JSONArray jsonArray = new JSONArray(list);
                    ArrayList<TownEntity> townList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TownEntity item = new TownEntity();
                        item.fromJson(jsonArray.optString(i));
                        townList.add(item);
                    }

                    listener.onSuccess(townList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }
            }

            @Override
            public void onError(String message) {
                // Toasted, then dropped: the listener still gets an empty message.
                Notification.showToastMsg(message);
                listener.onError("");
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * The response body is ignored; success carries an empty string and onError passes the server
     * message on so the caller can display it.
     */
    public void urgentSentCar(String carId, String userId, String goTime, String destination, String setOutPlace, final OnRequestChangeListener<String> listener) {
        RequestApi.urgentSentCar(carId, userId, goTime, destination, setOutPlace, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                listener.onSuccess("");
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    /**
     * Sends the action with the coordinates as strings and returns a VehicleManagementEntity
     * parsed from data.
     */
    public void handle(String id, String action, String lat, String lng, final OnRequestChangeListener<VehicleManagementEntity> listener) {
        RequestApi.handle(id, action, lat, lng, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    VehicleManagementEntity entity = new VehicleManagementEntity();
                    entity.fromJson(jsonObject.optString("data"));
                    listener.onSuccess(entity);
                } catch (JSONException e) {
                    // Parse failures give an empty message without a stack trace, whereas server
                    // errors below pass their message through.
                    listener.onError("");
                }
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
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
