/*
 * Queries the resource list and hands one of two parts of the same reply to the caller. Both
 * methods send page, resourceType and keyword to RequestApi.resourceList and parse the "data"
 * field into a DatabaseEntity. resourceList then returns its resourceTypeList, and getList returns
 * its databaseList. Server errors and JSON errors both reach the listener as onError with an empty
 * string.
 */
package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.DatabaseContract;
import com.welberen.dispatch.entity.DatabaseEntity;
import com.welberen.dispatch.entity.DatabaseListEntity;
import com.welberen.dispatch.entity.ResourceTypeEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 资源数据库
 */
public class DatabaseModel implements DatabaseContract.Model {
    private String TAG = DatabaseModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

	@Override
	public void resourceList(String page, String resourceType, String keyword, final OnRequestChangeListener<ArrayList<ResourceTypeEntity>> listener) {
		RequestApi.resourceList(page, resourceType, keyword, new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				try {
					JSONObject json = new JSONObject(data);
					data = json.optString("data");
					DatabaseEntity databaseEntity = new DatabaseEntity();
					// Only resourceTypeList is passed on here. getList sends the same request and
					// passes databaseList instead, so a screen that needs both lists issues two
					// requests.
					databaseEntity.fromJson(data);

					listener.onSuccess(databaseEntity.resourceTypeList);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError("");
				}
			}

			@Override
			public void onError(String data) {
				// The server's text is dropped here, so the listener cannot tell this case from a
				// parse failure, which also sends an empty string.
				listener.onError("");
			}

			@Override
			public void onFailure() {
				listener.onFailure();
			}
		}, TAG);
	}

	@Override
	public void getList(String page, String resourceType, String keyword,
			final OnRequestChangeListener<ArrayList<DatabaseListEntity>> listener) {
		RequestApi.resourceList(page, resourceType, keyword, new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				try {
					JSONObject json = new JSONObject(data);
					data = json.optString("data");
					DatabaseEntity databaseEntity = new DatabaseEntity();
					databaseEntity.fromJson(data);

					listener.onSuccess(databaseEntity.databaseList);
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
