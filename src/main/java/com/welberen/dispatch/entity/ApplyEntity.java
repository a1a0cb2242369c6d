/*
 * Reads one application summary from JSON text into flat fields and a preset TypeEntity; missing
 * strings become empty, a missing id becomes 0, and empty input returns at once with every field
 * left at its default.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyEntity implements BaseEntity {
    public int id;
    public String remarks;
    public String start_date;
    public String end_date;
    public String create_time;
    public String nickname;
    public TypeEntity typeEntity = new TypeEntity();

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        id = jsonObject.optInt("id");
        remarks = jsonObject.optString("remarks");
        start_date = jsonObject.optString("start_date");
        end_date = jsonObject.optString("end_date");
        create_time = jsonObject.optString("create_time");
        nickname = jsonObject.optString("nickname");
        // The type object comes back as its JSON text and is parsed into typeEntity in place;
        // without the key the default entity stays.
        String type = jsonObject.optString("type");
        if (!TextUtils.isEmpty(type)){
            typeEntity.fromJson(type);
        }
    }
}
