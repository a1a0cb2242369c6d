/*
 * Parses a user's id, nickname and role name from a JSON object string. Null or empty input leaves
 * the fields unchanged.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class VillageUserListEntity implements BaseEntity {


    public String id;
    public String nickname;
    public String role_name;

    /**
     * Never filled from JSON. It starts at 0 and is left for other code to set.
     */
    public int isButton = 0;

    @Override
    public void fromJson(String data) throws JSONException {
        if (TextUtils.isEmpty(data))
            return;
        JSONObject jsonObject = new JSONObject(data);
        id = jsonObject.optString("id");
        nickname = jsonObject.optString("nickname");
        role_name = jsonObject.optString("role_name");
    }
}
