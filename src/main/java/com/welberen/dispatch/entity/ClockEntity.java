/*
 * Reads two integer flags from JSON text; optInt makes a missing or non-numeric flag 0, and empty
 * input leaves both at 0.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockEntity implements BaseEntity {
    public int is_auto_clock;
    public int is_clock_tip;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject  = new JSONObject(json);
        is_auto_clock = jsonObject.optInt("is_auto_clock");
        is_clock_tip = jsonObject.optInt("is_clock_tip");
    }
}
