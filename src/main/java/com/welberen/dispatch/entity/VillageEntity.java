/*
 * Parses one village's clock-in settings from a JSON object string into public fields: name, start
 * and end times, range, subsidy and coordinates.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class VillageEntity implements BaseEntity {



    public String id;
    public String village_name;
    public String clock_start_time;
    /**
     * Read with optInt, so a missing or non-numeric value becomes 0.
     */
    public int clock_range;
    public String clock_end_time;
    public String subsidy_amount;
    public String clock_lat;
    public String clock_lng;

    /**
     * fromJson never reads this field, so it stays 0 unless other code sets it after parsing.
     */
    public int isButton;

    @Override
    public void fromJson(String data) throws JSONException {
        // Null or empty input returns early and leaves all fields untouched.
        if (TextUtils.isEmpty(data))
            return;
        JSONObject jsonObject = new JSONObject(data);
        id = jsonObject.optString("id");
        village_name = jsonObject.optString("village_name");
        clock_start_time = jsonObject.optString("clock_start_time");
        clock_range = jsonObject.optInt("clock_range");
        clock_end_time = jsonObject.optString("clock_end_time");
        subsidy_amount = jsonObject.optString("subsidy_amount");
        clock_lat = jsonObject.optString("clock_lat");
        clock_lng = jsonObject.optString("clock_lng");
    }
}
