/*
 * Parses one resource list row: a numeric id, three strings and a nested StatusEntity from
 * resource_type.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//             资源列表
public class DatabaseListEntity implements BaseEntity {
    public int id;
    public String title;
    public String view_user_num;
    public String create_time;
    public StatusEntity resourceType=new StatusEntity();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;

        JSONObject jsonObject=new JSONObject(jsonString);
        // optInt yields 0 when id is missing or not numeric, and coerces numeric text, so "17"
        // becomes 17.
        id=jsonObject.optInt("id");
        title=jsonObject.optString("title");
        view_user_num=jsonObject.optString("view_user_num");
        create_time=jsonObject.optString("create_time");

        String resourceTypeString=jsonObject.optString("resource_type");
        // Skipped when resource_type is absent, leaving resourceType as constructed.
        if (!TextUtils.isEmpty(resourceTypeString))
            resourceType.fromJson(resourceTypeString);
    }
}
