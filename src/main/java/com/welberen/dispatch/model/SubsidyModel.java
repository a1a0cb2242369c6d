/*
 * Calls RequestApi.villageSubsidy for one date and builds a single SubsidyEntity from the data
 * payload for the listener.
 */
package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.SubsidyContract;
import com.welberen.dispatch.entity.SubsidyEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SubsidyModel implements SubsidyContract.Model
{
    /**
     * Passed as the last argument of the RequestApi call.
     */
    private String TAG = SubsidyModel.class.getSimpleName();
    @Override
    public void villageSubsidy(String date, final OnRequestChangeListener<SubsidyEntity> listener)
    {
        RequestApi.villageSubsidy(date, new RequestHandler()
        {
            @Override
            public void onSucceed(String response)
            {
                try
                {
                    // The data value is handed to fromJson as text without a type check; only a
                    // body that is not a JSON object is sure to throw here.
                    String data = new JSONObject(response).optString("data");
                    SubsidyEntity subsidyEntity = new SubsidyEntity();
                    subsidyEntity.fromJson(data);
                    listener.onSuccess(subsidyEntity);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    listener.onError("");
                }

            }

            @Override
            public void onError(String message)
            {
                // Error text from the server is neither shown nor forwarded.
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
