/*
 * Parses a resource detail object into title, content and create_time strings, three int counters
 * and a nested StatusEntity from resource_type.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//          资源详情 实体类
public class DetailEntity implements BaseEntity {

    public String title;
    public String content;
    public int view_user_num;
    public String create_time;
    public int is_collect;
    public int no_view_user_num;
    public StatusEntity resourceTypeEntity=new StatusEntity();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        title=jsonObject.optString("title");
        content=jsonObject.optString("content");
        // The counters use optInt, so a missing key or non-numeric text gives 0, and a value such
        // as 4.7 is truncated to 4.
        view_user_num=jsonObject.optInt("view_user_num");
        create_time=jsonObject.optString("create_time");
        is_collect=jsonObject.optInt("is_collect");
        no_view_user_num=jsonObject.optInt("no_view_user_num");

        // Only a non-empty value under resource_type reaches StatusEntity.fromJson; otherwise
        // resourceTypeEntity keeps its earlier values.
        String resourceType=jsonObject.optString("resource_type");
        if (!TextUtils.isEmpty(resourceType))
            resourceTypeEntity.fromJson(resourceType);
    }
}
