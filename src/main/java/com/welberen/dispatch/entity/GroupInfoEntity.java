/*
 * Parses a group message envelope: the type string and a GroupDataEntity filled from the data key.
 * The data field is created up front, so it is never null even when data is missing.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//              群组消息    接收数据的实体类
public class GroupInfoEntity implements BaseEntity {
    public String type;
    public GroupDataEntity data=new GroupDataEntity();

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
