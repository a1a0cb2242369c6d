/*
 * Reads one audio item from JSON text: type, play_times and url stay strings, while
 * sep_milliseconds goes through optInt, so a missing or non-numeric value becomes 0.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioEntity implements BaseEntity {
    public String type;
    public String play_times;
    public String url;
    public int sep_milliseconds;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        type = jsonObject.optString("type");
        play_times = jsonObject.optString("play_times");
        url = jsonObject.optString("url");
        sep_milliseconds = jsonObject.optInt("sep_milliseconds");
    }
}
