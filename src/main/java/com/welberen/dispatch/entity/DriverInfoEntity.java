/*
 * Copies driver_name, driver_mobile and car_no from one JSON object into public strings. Absent
 * keys yield empty strings, null or empty input returns before parsing and keeps prior values, and
 * malformed text throws JSONException.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//            相应车辆信息 数据实体类
public class DriverInfoEntity implements BaseEntity {
    public String driver_name;
    public String driver_mobile;
    public String car_no;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        driver_name=jsonObject.optString("driver_name");
        driver_mobile=jsonObject.optString("driver_mobile");
        car_no=jsonObject.optString("car_no");
    }
}
