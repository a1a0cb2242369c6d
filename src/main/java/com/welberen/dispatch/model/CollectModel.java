/*
 * Loads one page of collected items. The reply is parsed as an object, its "data" field as another
 * object, and that object's "list" field as an array whose elements each become a CollectEntity.
 * Any JSONException along this path reaches the listener as onError with an empty string.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;
import android.util.Log;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.CollectContract;
import com.welberen.dispatch.entity.CollectEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 收藏
 */
public class CollectModel implements CollectContract.Model {
    private String TAG = CollectModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

	@Override
	public void collectList(String page, final OnRequestChangeListener<ArrayList<CollectEntity>> listener) {
		RequestApi.collectList(page, new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				// Logs the whole raw reply at error level before parsing.
				Log.e("devTagJJ",data);
				try {
					JSONObject json = new JSONObject(data);
					data = json.optString("data");
					String strJson = new JSONObject(data).optString("list");
					// A missing "list" key yields an empty string from optString and is reported
					// as an error, not as an empty page.
					if (TextUtils.isEmpty(strJson)) {
						listener.onError("");
						return;
					}
					// An empty array is answered with a new empty list, without building a
					// JSONArray.
					if (strJson.equals("[]")) {
						ArrayList<CollectEntity> collectItems = new ArrayList<>();
						listener.onSuccess(collectItems);
					} else {
					JSONArray jsonArray = new JSONArray(strJson);
					ArrayList<CollectEntity> collectItems = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						CollectEntity collectEntity = new CollectEntity();
						collectEntity.fromJson(jsonArray.optString(i));
						collectItems.add(collectEntity);
					}
					listener.onSuccess(collectItems);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onError("");
				}
			}

			@Override
			public void onError(String msg) {
				listener.onError(msg);
			}

			@Override
			public void onFailure() {
				listener.onFailure();
			}
		}, TAG);
	}
}
