/*
 * Takes only role_name from JSON object text; empty input returns with it still null, and a
 * missing key sets it to an empty string.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproverRoleEntity implements BaseEntity {
    public String role_name;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        role_name  = jsonObject.optString("role_name");
    }
}
