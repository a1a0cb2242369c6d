/*
 * Parses a resource-library response into two lists: ResourceTypeEntity items from the
 * resource_type array and DatabaseListEntity items from the list array. The two keys are handled
 * independently, so one list can be refilled while the other stays as it was.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//              资源库 实体类
public class DatabaseEntity implements BaseEntity {
    public ArrayList<ResourceTypeEntity> resourceTypeList=new ArrayList<>();
    public ArrayList<DatabaseListEntity> databaseList=new ArrayList<>();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);

        String resourceType=jsonObject.optString("resource_type");
        if (!TextUtils.isEmpty(resourceType)){
            // optString returns an array value as its JSON text, which is parsed again here; a
            // value that is not an array, such as a plain string, makes the JSONArray constructor
            // throw JSONException.
            JSONArray array=new JSONArray(resourceType);
            resourceTypeList.clear();
            for (int i=0;i<array.length();i++){
                ResourceTypeEntity entity=new ResourceTypeEntity();
                entity.fromJson(array.optString(i));
                resourceTypeList.add(entity);
            }
        }

        String list=jsonObject.optString("list");
        if (!TextUtils.isEmpty(list)){
            JSONArray jsonArray=new JSONArray(list);
            databaseList.clear();
            for (int i=0;i<jsonArray.length();i++){
                DatabaseListEntity entity=new DatabaseListEntity();
                entity.fromJson(jsonArray.optString(i));
                databaseList.add(entity);
            }
        }
    }
}
