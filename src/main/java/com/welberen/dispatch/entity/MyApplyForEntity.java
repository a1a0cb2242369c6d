/*
 * Parses one of the user's applications: the apply_id string plus three nested entities, a
 * StatusEntity from status, an ApplyEntity from apply and another StatusEntity from clear_tag.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//          我的申请 实体类
public class MyApplyForEntity implements BaseEntity {
    public String apply_id;
    public StatusEntity statusEntity=new StatusEntity();
    public ApplyEntity applyEntity=new ApplyEntity();
    public StatusEntity clearTag=new StatusEntity();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        apply_id=jsonObject.optString("apply_id");

        // Each nested key is checked on its own, so a missing status still lets apply and
        // clear_tag be parsed, and a missing key leaves that entity as constructed.
        String status=jsonObject.optString("status");
        if (!TextUtils.isEmpty(status))
            statusEntity.fromJson(status);

        String apply=jsonObject.optString("apply");
        if (!TextUtils.isEmpty(apply))
            applyEntity.fromJson(apply);

        String clear_tag=jsonObject.optString("clear_tag");
        if (!TextUtils.isEmpty(clear_tag))
            clearTag.fromJson(clear_tag);
    }
}
