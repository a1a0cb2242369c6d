/*
 * Loads two lists of users, each as an ArrayList of UserDataEntity. leaveUserList sends its data
 * argument, and recordUserList sends nothing. Both parse the reply as an object, read its "data"
 * field as another object and its "list" field as an array, building one UserDataEntity from each
 * element's string form. A missing "list" or any JSONException gives onError with an empty string,
 * and server errors also arrive as an empty string.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;
import android.util.Log;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.LeaveContract;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 请假
 */
public class LeaveModel implements LeaveContract.Model {
    private String TAG = LeaveModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

	@Override
	public void leaveUserList(String data, final OnRequestChangeListener<ArrayList<UserDataEntity>> listener) {
		// The parameter data is sent as given; inside onSucceed, a parameter of the same name
		// shadows it and holds the reply.
		RequestApi.leaveUserList(data, new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				Log.e("devTagJJ",data);
				try {
					JSONObject json = new JSONObject(data);
					data = json.optString("data");
					String strJson = new JSONObject(data).optString("list");
					// optString yields an empty string for a missing "list" key, which is reported
					// as an error rather than as an empty list.
					if (TextUtils.isEmpty(strJson)) {
						listener.onError("");
						return;
					}
					// An empty array goes straight to a new empty list, so the caller gets an
					// empty ArrayList rather than null.
					if (strJson.equals("[]")) {
						ArrayList<UserDataEntity> userDataItems = new ArrayList<UserDataEntity>();
						listener.onSuccess(userDataItems);
					} else {
					JSONArray jsonArray = new JSONArray(strJson);
					ArrayList<UserDataEntity> userDataItems = new ArrayList<UserDataEntity>();
					for (int i = 0; i < jsonArray.length(); i++) {
						UserDataEntity userDataEntity = new UserDataEntity();
						// optString(i) gives each element's string form, which fromJson parses;
						// for example, an array of three objects yields a list of three entities
						// in the same order.
						userDataEntity.fromJson(jsonArray.optString(i));
						userDataItems.add(userDataEntity);
					}
					listener.onSuccess(userDataItems);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError("");
				}
			}

			@Override
			public void onError(String data) {
				// The server's text is replaced by an empty string.
				listener.onError("");
			}

			@Override
			public void onFailure() {
				listener.onFailure();
			}
		}, TAG);
	}

	@Override
	public void recordUserList(final OnRequestChangeListener<ArrayList<UserDataEntity>> listener) {
		RequestApi.recordUserList(new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				Log.e("devTagJJS",data);
				try {
					JSONObject json = new JSONObject(data);
					data = json.optString("data");
					String strJson = new JSONObject(data).optString("list");
					if (TextUtils.isEmpty(strJson)) {
						listener.onError("");
						return;
					}
					if (strJson.equals("[]")) {
						ArrayList<UserDataEntity> userDataItems = new ArrayList<UserDataEntity>();
						listener.onSuccess(userDataItems);
					} else {
					JSONArray jsonArray = new JSONArray(strJson);
					ArrayList<UserDataEntity> userDataItems = new ArrayList<UserDataEntity>();
					for (int i = 0; i < jsonArray.length(); i++) {
						UserDataEntity userDataEntity = new UserDataEntity();
						userDataEntity.fromJson(jsonArray.optString(i));
						userDataItems.add(userDataEntity);
					}
					listener.onSuccess(userDataItems);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError("");
				}
			}

			@Override
			public void onError(String data) {
				listener.onError("");
			}

			@Override
			public void onFailure() {
				listener.onFailure();
			}
		}, TAG);
	}
}
