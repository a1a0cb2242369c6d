/*
 * Parses one record of day counts and an amount for a user's date range from JSON text. Counts and
 * amount stay strings; only sure_grant is an int. Two nested objects are read as JSON text and
 * parsed into preset StatusEntity instances.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessEntity implements BaseEntity {
    public String  id;
    public String  user_id;
    public String  start_date;
    public String  end_date;
    public String clock_days;
    public String leave_days;
    public String absent_days;
    public String amount;
    public String create_time;
    public String  update_time;
    public int  sure_grant;
    public StatusEntity sureGrantTag = new StatusEntity();
    public StatusEntity sureButton = new StatusEntity();

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        id = jsonObject.optString("id");
        user_id = jsonObject.optString("user_id");
        start_date = jsonObject.optString("start_date");
        end_date = jsonObject.optString("end_date");
        clock_days = jsonObject.optString("clock_days");
        leave_days = jsonObject.optString("leave_days");
        absent_days = jsonObject.optString("absent_days");
        amount = jsonObject.optString("amount");
        create_time = jsonObject.optString("create_time");
        update_time = jsonObject.optString("update_time");
        // optInt turns a missing or non-numeric sure_grant into 0.
        sure_grant = jsonObject.optInt("sure_grant");

        // An absent key gives an empty string and sureGrantTag keeps its defaults; the preset
        // object is only filled, never replaced, and sureButton below follows the same rule.
        String sure_grant_tag = jsonObject.optString("sure_grant_tag");
        if (!TextUtils.isEmpty(sure_grant_tag)){
            sureGrantTag.fromJson(sure_grant_tag);
        }

        String sure_button = jsonObject.optString("sure_button");
        if (!TextUtils.isEmpty(sure_button)){
            sureButton.fromJson(sure_button);
        }
    }
}
