/*
 * Takes only nickname from JSON object text; empty input leaves it null and a missing key gives an
 * empty string.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproverEntity implements BaseEntity {
    public String nickname;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        nickname = jsonObject.optString("nickname");
    }
}
