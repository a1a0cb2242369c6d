/*
 * Reads a leave type's label and value strings from one JSON object.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//         请假类型 实体类
public class LeaveTypeEntity implements BaseEntity {
    /**
     * fromJson never sets isButton; it starts at 0 and holds whatever callers assign.
     */
    public int isButton=0;
    public String label;
    public String value;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        label=jsonObject.optString("label");
        value=jsonObject.optString("value");
    }
}
