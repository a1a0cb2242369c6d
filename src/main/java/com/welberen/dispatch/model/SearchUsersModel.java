/*
 * Runs a user search by key and returns the hits as UserDataEntity items parsed from data.list.
 */
package com.welberen.dispatch.model;

import android.text.TextUtils;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.SearchUsersContract;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUsersModel implements SearchUsersContract.Model
{
    /**
     * Passed as the last argument of the RequestApi call.
     */
    private String TAG = SearchUsersModel.class.getSimpleName();
    /**
     * An empty result arrives as onSuccess with an empty list, not as an error, unless list is
     * missing altogether.
     */
    @Override
    public void searchUser(String key, final OnRequestChangeListener<ArrayList<UserDataEntity>> listener)
    {
        RequestApi.searchUser(key, new RequestHandler()
        {
            @Override
            public void onSucceed(String response)
            {
                try
                {
                    String data = new JSONObject(response).optString("data");
                    String list = new JSONObject(data).optString("list");
                    // A missing or empty list reports onError; this is the only way a readable
                    // response with no list fails.
                    if(!TextUtils.isEmpty(list))
                    {
                        // The exact text [] is answered with an empty list without building a
                        // JSONArray; any other non-empty text, including [] with spaces, is parsed
                        // below and gives the same empty result.
                        if(list.equals("[]"))
                        {
                            ArrayList<UserDataEntity> userDataEntities = new ArrayList<>();
                            listener.onSuccess(userDataEntities);
                        }else
                        {
                            JSONArray jsonArray = new JSONArray(list);
                            ArrayList<UserDataEntity> userDataEntities = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                UserDataEntity userDataEntity = new UserDataEntity();
                                userDataEntity.fromJson(jsonArray.optString(i));
                                userDataEntities.add(userDataEntity);
                            }
                            listener.onSuccess(userDataEntities);
                        }
                    }else
                        listener.onError("");
                } catch(JSONException e)
                {
                    // Non-object data, or list text that is not an array, throws and is reported
                    // as onError.
                    e.printStackTrace();
                    listener.onError("");
                }
            }

            @Override
            public void onError(String message)
            {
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
