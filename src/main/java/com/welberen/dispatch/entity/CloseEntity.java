/*
 * Holds the type and callType strings read from one JSON object; fromJson leaves both fields
 * unchanged for null or empty input and sets either to an empty string when its key is absent.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//           关闭消息 的数据模型类
public class CloseEntity implements BaseEntity {
    public String callType;
    public String type;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject = new JSONObject(jsonString);
        type = jsonObject.optString("type");
        callType = jsonObject.optString("callType");
    }

}
