/*
 * Loads the NoReadUserEntity records for one resource id and passes them, or an error with an
 * empty message, to the listener.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.NoUserNumContract;
import com.welberen.dispatch.entity.NoReadUserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoUserNumModel implements NoUserNumContract.Model
{
    /**
     * Passed as the last argument of the RequestApi call.
     */
    private String TAG = NoUserNumModel.class.getSimpleName();
    /**
     * Parses data.list into NoReadUserEntity items for the given resource id. A 'data' value that is not an
     * object throws and is reported through onError.
     */
    @Override
    public void noReadUserList(String resourceId, final OnRequestChangeListener<ArrayList<NoReadUserEntity>> listener)
    {
        RequestApi.noReadUserList(resourceId, new RequestHandler()
        {
            @Override
            public void onSucceed(String response)
            {
                try
                {
                    String data = new JSONObject(response).optString("data");
                    String list = new JSONObject(data).optString("list");
                    // An absent or empty list reports onError rather than an empty success; [] is
                    // non-empty text and yields an empty list.
                    if(!TextUtils.isEmpty(list))
                    {
                        JSONArray jsonArray = new JSONArray(list);
                        ArrayList<NoReadUserEntity> noReadUserEntities = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            NoReadUserEntity noReadUserEntity = new NoReadUserEntity();
                            // Each array element goes to fromJson as its own JSON text, so item
                            // order follows the server array.
                            noReadUserEntity.fromJson(jsonArray.optString(i));
                            noReadUserEntities.add(noReadUserEntity);
                        }
                        listener.onSuccess(noReadUserEntities);
                    }else
                        listener.onError("");
                } catch (JSONException e)
                {
                    // A list value that is not valid array text also lands here.
                    e.printStackTrace();
                    listener.onError("");
                }

            }

            @Override
            public void onError(String message)
            {
                // The handler's message is dropped; listeners still tell errors from failures by
                // which callback fires.
                listener.onError("");
            }

            @Override
            public void onFailure()
            {
                listener.onFailure();
            }
        }, TAG);
    }

    @Override
    public void cancelRequest()
    {

    }
}
