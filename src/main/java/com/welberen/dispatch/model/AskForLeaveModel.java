/*
 * Fetches leave-related data and submits leave and out-of-area reports through RequestApi, turning
 * each RequestHandler result into an OnRequestChangeListener call. Fetch methods parse the reply's
 * "data" object into an AskForLeaveEntity or an OutReportEntity. Submit methods either build a
 * JSON body or pass plain strings (outReport), and report success as an empty string. A reply that
 * is not valid JSON becomes onError with an empty message. Only the two JSON-body submissions show
 * a toast on server errors.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.AskForLeaveContract;
import com.welberen.dispatch.entity.AskForLeaveEntity;
import com.welberen.dispatch.entity.OutReportEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskForLeaveModel implements AskForLeaveContract.Model {

    /**
     * Passed along with every RequestApi call this model makes.
     */
    private String TAG = "AskForLeaveModel";

    @Override
    public void askForLeave(OnRequestChangeListener<AskForLeaveEntity> listener) {
        RequestApi.askForLeave(new RequestHandler() {
            @Override
            public void onSucceed(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // The "data" object is read as JSON text and parsed into a new
                    // AskForLeaveEntity. Absent data hands "" to fromJson.
                    String obj = jsonObject.optString("data");
                    AskForLeaveEntity entity = new AskForLeaveEntity();
                    entity.fromJson(obj);
                    listener.onSuccess(entity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An empty message marks a local parse failure, kept separate from onFailure,
                    // which the request layer reports.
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

    /**
     * Same parsing as the no-argument askForLeave, but the request goes through
     * RequestApi.clockLeave. It also yields an AskForLeaveEntity.
     */
    public void clockLeave(OnRequestChangeListener<AskForLeaveEntity> listener) {
        RequestApi.clockLeave(new RequestHandler() {
            @Override
            public void onSucceed(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String obj = jsonObject.optString("data");
                    AskForLeaveEntity entity = new AskForLeaveEntity();
                    entity.fromJson(obj);
                    listener.onSuccess(entity);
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

    /**
     * images must not be null, because size() is called on it. String arguments that are null are
     * left out of the body, since put removes the key for a null value.
     */
    @Override
    public void askForLeave(String lat, String lng, String province, String city, String poi_address, String record,
                            String start_date, String end_date,String leave_type, ArrayList<String> images, String destination,String go_time,OnRequestChangeListener<String> listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Every key except images is copied from the parameter of the same name. images
            // becomes a JSON array below.
            jsonObject.put("lat",lat);
            jsonObject.put("lng",lng);
            jsonObject.put("province",province);
            jsonObject.put("city",city);
            jsonObject.put("poi_address",poi_address);
            jsonObject.put("record",record);
            jsonObject.put("start_date",start_date);
            jsonObject.put("end_date",end_date);
            jsonObject.put("leave_type",leave_type);
            jsonObject.put("destination",destination);
            jsonObject.put("go_time",go_time);
            // Copies the paths by index, so order is preserved: a two-item list becomes a
            // two-element array in the same order. An empty list still sends "images": [].
            JSONArray pictures = new JSONArray();
            for(int i=0; i<images.size();i++){
                pictures.put(i,images.get(i));
            }
            jsonObject.put("images",pictures);
            RequestApi.askForLeave(jsonObject, new RequestHandler() {

                @Override
                public void onSucceed(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String obj = jsonObject.optString("data");
                        // The parsed reply is not read further. Success carries "", and a reply
                        // that is not JSON becomes onError("").
                        listener.onSuccess("");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError("");
                    }
                }

                @Override
                public void onError(String msgError) {
                    // The toast is shown here as well as forwarded, so a listener that also
                    // displays msgError shows it twice.
                    Notification.showToastMsg(msgError);
                    listener.onError(msgError);
                }

                @Override
                public void onFailure() {
                    listener.onFailure();
                }
            },TAG);
        } catch (JSONException e) {
            // A JSONException while building the body is rethrown unchecked, so it reaches the
            // caller instead of the listener.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the same body as askForLeave with one extra user_id key, and sends it through
     * RequestApi.askForLeaveOther.
     */
    @Override
    public void askForLeaveOther(String lat, String lng, String province, String city, String poi_address, String record, String start_date, String end_date, String user_id,String leave_type, ArrayList<String> images,String destination,String go_time, OnRequestChangeListener<String> listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lat",lat);
            jsonObject.put("lng",lng);
            jsonObject.put("province",province);
            jsonObject.put("city",city);
            jsonObject.put("poi_address",poi_address);
            jsonObject.put("record",record);
            jsonObject.put("start_date",start_date);
            jsonObject.put("end_date",end_date);
            jsonObject.put("user_id",user_id);
            jsonObject.put("leave_type",leave_type);
            jsonObject.put("destination",destination);
            jsonObject.put("go_time",go_time);
            JSONArray pictures = new JSONArray();
            // Same index-by-index copy as in askForLeave; an empty list sends an empty array.
            for(int i=0; i<images.size();i++){
                pictures.put(i,images.get(i));
            }
            jsonObject.put("images",pictures);
            RequestApi.askForLeaveOther(jsonObject, new RequestHandler() {

                @Override
                public void onSucceed(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String obj = jsonObject.optString("data");
                        listener.onSuccess("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError("");
                    }
                }

                @Override
                public void onError(String msgError) {
                    Notification.showToastMsg(msgError);
                    listener.onError(msgError);
                }

                @Override
                public void onFailure() {
                    listener.onFailure();
                }
            },TAG);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * isOutCounty passes straight through, and the reply's data decides which success value the
     * listener gets.
     */
    public void getOutReportData(String isOutCounty, OnRequestChangeListener<OutReportEntity> listener){
        RequestApi.getOutReportData(isOutCounty, new RequestHandler() {
            @Override
            public void onSucceed(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String obj = jsonObject.optString("data");
                    OutReportEntity entity = new OutReportEntity();
                    // Empty or absent data is treated as a valid outcome and reported as
                    // onSuccess(null). Listeners must check for null before using the entity.
                    if(!TextUtils.isEmpty(obj)) {
                        entity.fromJson(obj);
                        listener.onSuccess(entity);
                    }else {
                        listener.onSuccess(null);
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

    public void outReport(String isOutCounty,String lat,
                          String lng,
                          String address,
                          String startDate,
                          String endDate,
                          String reason,
                          String destination,
                          String goTime,
                          OnRequestChangeListener<String> listener) {
        // Unlike askForLeave, the arguments go to RequestApi as separate strings rather than a
        // JSONObject built here. The reply body is not parsed.
        RequestApi.outReport(isOutCounty, lat, lng, address, startDate, endDate, reason, destination, goTime, new RequestHandler() {
            @Override
            public void onSucceed(String jsonString) {
                listener.onSuccess("");
            }
            @Override
            public void onError(String msgError) {
                // No toast is shown here; the listener alone decides how to present the message.
                listener.onError(msgError);
            }
            @Override
            public void onFailure() {
                listener.onFailure();
            }
        },TAG);
    }


    /**
     * Empty, so calling it has no effect on requests already sent.
     */
    @Override
    public void cancelRequest() {

    }
}
