/*
 * Reads the event_type, to_user_id and room_id strings from one JSON object; InfoEntity fills it
 * from its data key. Missing keys become empty strings, and null or empty input leaves every field
 * untouched.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//                  InfoEntity  的数据模型类
public class DataEntity implements BaseEntity {
    public String event_type;
    public String to_user_id;
    public String room_id;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        event_type=jsonObject.optString("event_type");
        to_user_id=jsonObject.optString("to_user_id");
        room_id=jsonObject.optString("room_id");
    }
}
