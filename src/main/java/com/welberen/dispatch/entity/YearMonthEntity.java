/*
 * Parses one calendar-day entry from a JSON object string. Flags, year and month are read through
 * optInt. The "type" object is passed on to a TypeEntity that the constructor creates.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class YearMonthEntity implements BaseEntity {


    public String day;//日
    public String week;//星期
    public int isSelected;//是否选中
    public String date;//日期
    public String clock_time;//执勤时间段
    public int is_clock;
    public int year;
    public int months;
    public TypeEntity typeEntity;

    public YearMonthEntity(){
        typeEntity = new TypeEntity();
    }

    @Override
    public void fromJson(String data) throws JSONException {
        if (TextUtils.isEmpty(data))
            return;
        JSONObject jsonObject = new JSONObject(data);
        day = jsonObject.optString("day");
        week = jsonObject.optString("week");
        // isSelected, is_clock, year and months use optInt, so an absent key gives 0 rather than
        // an error.
        isSelected = jsonObject.optInt("isSelected");
        date = jsonObject.optString("date");
        clock_time = jsonObject.optString("clock_time");
        is_clock = jsonObject.optInt("is_clock");
        year = jsonObject.optInt("year");
        months = jsonObject.optInt("months");
        // The JSON key is "type". An absent key yields "", and typeEntity then keeps its
        // constructed state.
        String typeStr = jsonObject.optString("type");
        if (!TextUtils.isEmpty(typeStr)){
            typeEntity.fromJson(typeStr);
        }
    }
}
