/*
 * Reads the type string of a logout message from one JSON object; a missing key gives an empty
 * string, and malformed text throws JSONException.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//              退出登录  的数据实体类
public class LoginOutEntity implements BaseEntity {
    public String type;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        type=jsonObject.optString("type");
    }
}
