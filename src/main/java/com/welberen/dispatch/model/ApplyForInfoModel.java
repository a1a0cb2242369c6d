/*
 * Sends application-handling requests through RequestApi: fetching details, agreeing, refusing,
 * and clearing or extending leave. Each RequestHandler callback is turned into an
 * OnRequestChangeListener call. Request bodies for agree and refuse are built here as JSONObject,
 * and every call carries this model's TAG. Only myApplyForInfo hands back a parsed entity; the
 * other methods report success with an empty string. agree and refuse also show server errors as a
 * toast before forwarding them.
 */
package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.ApplyForInfoContract;
import com.welberen.dispatch.entity.ApplyForInfoEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForInfoModel implements ApplyForInfoContract.Model {

    /**
     * Passed as the last argument of every RequestApi call this model makes.
     */
    private String TAG = "ApplyForInfoModel";

    @Override
    public void myApplyForInfo(String id, int type, OnRequestChangeListener<ApplyForInfoEntity> listener) {
        RequestApi.myApplyForInfo(id, type, new RequestHandler() {
            @Override
            public void onSucceed(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // optString gives the nested data object as JSON text, or "" if it is absent.
                    // That text is handed to ApplyForInfoEntity.fromJson.
                    String obj = jsonObject.optString("data");
                    ApplyForInfoEntity entity = new ApplyForInfoEntity();
                    entity.fromJson(obj);
                    listener.onSuccess(entity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON, or whose data fromJson rejects, becomes
                    // onError with an empty message rather than onFailure.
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
    public void agree(String id, String image, String carId, OnRequestChangeListener<String> listener) {
        try {
            // The keys id, sign_image and car_id form the body. Because put removes a key whose
            // value is null, a null argument leaves its key out.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            jsonObject.put("sign_image",image);
            jsonObject.put("car_id",carId);
            RequestApi.agree(jsonObject, new RequestHandler() {
                @Override
                public void onSucceed(String jsonString) {
                    try {
                        // The reply is parsed only as a JSON check. Text that is not JSON goes to
                        // onError(""), while valid JSON reaches onSuccess("").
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
                    // Shows the server message to the user and then forwards it, unlike
                    // myApplyForInfo and clearLeave, which only forward.
                    Notification.showToastMsg(msgError);
                    listener.onError(msgError);
                }

                @Override
                public void onFailure() {
                    listener.onFailure();
                }
            },TAG);
        } catch (JSONException e) {
            // A JSONException while building the body is rethrown unchecked. It therefore surfaces
            // on the calling thread instead of through the listener.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void refuse(String id, String refuseReason, OnRequestChangeListener<String> listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            // refuse_reason is sent alongside id; a null reason drops the key, as in agree.
            jsonObject.put("refuse_reason",refuseReason);
            RequestApi.refuse(jsonObject, new RequestHandler() {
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

    @Override
    public void clearLeave(String id, String lat, String lng,OnRequestChangeListener<String> listener) {
        // The reply body is not inspected, so any success callback becomes onSuccess("").
        RequestApi.clearLeave(id, lat,lng, new RequestHandler() {
            @Override
            public void onSucceed(String jsonString) {
                listener.onSuccess("");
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
     * Follows the same flow as clearLeave: id and endDate pass straight to RequestApi, the reply
     * body is ignored, and no toast is shown on error.
     */
    public void continueLeave(String id, String endDate, OnRequestChangeListener<String> listener) {
        RequestApi.continueLeave(id,endDate, new RequestHandler() {
            @Override
            public void onSucceed(String jsonString) {
                listener.onSuccess("");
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
     * Empty, so calling it has no effect on requests already sent.
     */
    @Override
    public void cancelRequest() {

    }
}
