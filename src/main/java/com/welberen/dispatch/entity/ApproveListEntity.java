/*
 * Reads one approver choice from JSON text: id, nickname and role_name, each by key with
 * optString, so missing keys become empty strings and empty input leaves all three null.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveListEntity implements BaseEntity {
    public String id;
    public String nickname;
    public String role_name;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        id = jsonObject.optString("id");
        nickname = jsonObject.optString("nickname");
        role_name = jsonObject.optString("role_name");
    }
}
