/*
 * Reads an action button's color, name and action strings from one JSON object. Each missing key
 * becomes an empty string; null or empty input leaves all three unchanged.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//                    操作按钮  的数据实体类
public class HandleButtonEntity implements BaseEntity {
    public String color;
    public String name;
    public String action;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        color=jsonObject.optString("color");
        name=jsonObject.optString("name");
        action=jsonObject.optString("action");
    }
}
