/*
 * Reads a single path string from one JSON object; an absent key gives an empty string, and null
 * or empty input keeps the previous path.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//             图片路径  数据实体类
public class ImageEntity implements BaseEntity {
    public String path;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        path=jsonObject.optString("path");
    }
}
