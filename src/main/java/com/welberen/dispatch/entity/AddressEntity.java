/*
 * Fills is_out and address from JSON object text by key; empty input leaves both null, and a
 * missing key becomes an empty string through optString.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressEntity implements BaseEntity {
    public String is_out;
    public String address;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        is_out = jsonObject.optString("is_out");
        address = jsonObject.optString("address");
    }
}
