/*
 * Parses a group object into its framework_type and framework_label strings and a list of
 * UserDataEntity, one per element of the user array. Each element's JSON text goes to a fresh
 * UserDataEntity.fromJson, and the results are appended in array order.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//              乡镇群组数据
public class CountryGroupEntity implements  BaseEntity{

    public String framework_type;
    public String framework_label;
    public ArrayList<UserDataEntity> userDataList=new ArrayList<>();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        framework_type=jsonObject.optString("framework_type");
        framework_label=jsonObject.optString("framework_label");

        String user=jsonObject.optString("user");
        if (!TextUtils.isEmpty(user)){
            JSONArray jsonArray=new JSONArray(user);
            // The list is cleared only when a user value is present, so a reparse without that key
            // keeps the previous members.
            userDataList.clear();
            for (int i=0;i<jsonArray.length();i++){
                UserDataEntity entity=new UserDataEntity();
                entity.fromJson(jsonArray.optString(i));
                userDataList.add(entity);
            }
        }
    }
}
