/*
 * Parses a message envelope: the type string and a DataEntity built from the data key, whose JSON
 * text is handed to DataEntity.fromJson. data is never null, even when the key is missing.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//              消息 的数据实体类
public class InfoEntity implements BaseEntity {
    public String type;
    public DataEntity data =new DataEntity();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        type=jsonObject.optString("type");

        String dataString=jsonObject.optString("data");
        if (!TextUtils.isEmpty(dataString))
            data.fromJson(dataString);
    }
}
