/*
 * Maps one JSON object of the collection list into public string fields plus a nested StatusEntity
 * read from resource_type. fromJson reads the flat keys first, then hands the nested object's JSON
 * text to StatusEntity.fromJson.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//            我的收藏列表
public class CollectEntity implements BaseEntity {
    public String id;
    public String title;
    public String town_id;
    public String view_user_num;
    public String create_time;
    /**
     * Created up front so callers can read it even when the JSON has no resource_type key.
     */
    public StatusEntity resourceType=new StatusEntity();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        id=jsonObject.optString("id");
        title=jsonObject.optString("title");
        town_id=jsonObject.optString("town_id");
        view_user_num=jsonObject.optString("view_user_num");
        create_time=jsonObject.optString("create_time");

        String resourceTypeString=jsonObject.optString("resource_type");
        if (!TextUtils.isEmpty(resourceTypeString))
            resourceType.fromJson(resourceTypeString);
    }
}
