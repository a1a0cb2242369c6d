/*
 * Account and session requests for the login flow. Each method hands its arguments to one
 * RequestApi call with an anonymous RequestHandler, then maps the handler's onSucceed, onError and
 * onFailure onto the caller's OnRequestChangeListener, reading payloads from the top-level data
 * key of the JSON body. Only passwordLogin and logoff touch shared state: login stores the parsed
 * user on the AppApplication singleton, and logoff calls UserEntity.doLogout once the server
 * accepts. Listeners always receive an empty string from onError.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.contract.LoginContract;
import com.welberen.dispatch.entity.AudioEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel implements LoginContract.Model {
    /**
     * Simple class name, passed as the last argument of each RequestApi call made here.
     */
    private String TAG = LoginModel.class.getSimpleName();

    /**
     * On success the listener receives the UserEntity built from data; a JSONException in that
     * block turns into onError with an empty message.
     */
    @Override
    public void passwordLogin(String user, String password, String registrationId, final OnRequestChangeListener<UserEntity> listener) {
        RequestApi.passwordLogin(user, password, registrationId, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    // Throws JSONException when the response is not a JSON object; the data value
                    // is passed on as text to UserEntity.fromJson without a type check.
                    String data = new JSONObject(response).optString("data");
                    UserEntity userEntity = new UserEntity();
                    userEntity.fromJson(data);
                    // The user is stored on the application singleton before notifyChanged and
                    // before the listener, so both run after the new session is in place.
                    AppApplication.getInstance().setCurUser(userEntity);
                    UserEntity.notifyChanged(UserEntity.getCurUser());
                    listener.onSuccess(userEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError("");
                }
            }

            @Override
            public void onError(String message) {
                // This is the only error path in the file that shows the server's message, as a
                // toast; the listener still gets an empty string.
                Notification.showToastMsg(message);
                listener.onError("");
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        }, TAG);
    }

    @Override
    public void sign(final OnRequestChangeListener<String> listener) {
        RequestApi.sign(new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data = new JSONObject(response).optString("data");
                    // A missing or non-object data value throws in the JSONObject constructor and
                    // goes to onError; an object without sign gives onSuccess with an empty
                    // string, since optString falls back to empty text.
                    String sign = new JSONObject(data).optString("sign");
                    listener.onSuccess(sign);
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

    public void logoff(final OnRequestChangeListener<String> listener) {
        RequestApi.logoff(new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                // Local logout runs only on success and before the listener is told; after onError
                // or onFailure this method does not call doLogout.
                UserEntity.doLogout();
                listener.onSuccess(null);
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
     * The response body is ignored and success carries null.
     */
    public void getCode(String user, final OnRequestChangeListener<String> listener) {
        RequestApi.getCode(user, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                listener.onSuccess(null);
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
     * No argument is checked here; the four values go straight to RequestApi.forgetPassword, and
     * success carries null.
     */
    public void forgetPassword(String mobile, String code, String password, String password_confirmation, final OnRequestChangeListener<String> listener) {
        RequestApi.forgetPassword(mobile, code, password, password_confirmation, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                listener.onSuccess(null);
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
     * As with forgetPassword, the arguments pass through unchecked and the response body is
     * ignored.
     */
    public void modifyPassword(String password, String password_confirmation, final OnRequestChangeListener<String> listener) {
        RequestApi.modifyPassword(password, password_confirmation, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                listener.onSuccess(null);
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
     * Goes through RequestApi.homepage with the keyword and delivers the data value as raw JSON
     * text, unparsed.
     */
    public void searchUser(String keyword, final OnRequestChangeListener<String> listener) {
        RequestApi.homepage(keyword, new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data = new JSONObject(response).optString("data");
                    listener.onSuccess(data);
                } catch (JSONException e) {
                    // Only a response that is not a JSON object lands here, and it is still
                    // reported as success, with an empty string rather than onError.
                    listener.onSuccess("");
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

    public void getAudioList(final OnRequestChangeListener<ArrayList<AudioEntity>> listener) {
        RequestApi.getAudioList(new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    String data = new JSONObject(response).optString("data");
                    String list = new JSONObject(data).optString("list");
                    // A missing or empty list, and any JSONException, both give onSuccess(null)
                    // rather than onError, so listeners must treat null as no list; a list of []
                    // still yields an empty ArrayList.
                    if (!TextUtils.isEmpty(list)) {
                        ArrayList<AudioEntity> audioList = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray(list);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AudioEntity item = new AudioEntity();
                            item.fromJson(jsonArray.optString(i));
                            audioList.add(item);
                        }
                        listener.onSuccess(audioList);
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (JSONException e) {
                    listener.onSuccess(null);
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

    @Override
    public void cancelRequest() {

    }

}
