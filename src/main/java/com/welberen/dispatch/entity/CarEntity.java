/*
 * Reads one car's id, town, driver details, plate and creation time from JSON text, all as
 * strings.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CarEntity implements BaseEntity {
    public String id;
    public String town_id;
    public String driver_name;
    public String driver_mobile;
    public String car_no;
    public String create_time;
    /**
     * fromJson never sets isButton, so a parsed car holds 0 here until code assigns it directly.
     */
    public int isButton;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        id = jsonObject.optString("id");
        town_id = jsonObject.optString("town_id");
        driver_name = jsonObject.optString("driver_name");
        driver_mobile = jsonObject.optString("driver_mobile");
        car_no = jsonObject.optString("car_no");
        create_time = jsonObject.optString("create_time");
    }
}
