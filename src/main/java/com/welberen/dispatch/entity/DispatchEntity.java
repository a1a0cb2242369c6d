/*
 * Parses the top-level dispatch response into two CountryGroupEntity objects, from country_group
 * and send_group, and a TownEntity list from the town array. Each nested value's JSON text is
 * passed to the child's fromJson, so a malformed child throws JSONException out of this method.
 * The town value and loop progress are logged under the tag entityLog while parsing.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;
import android.util.Log;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//                      网络请求 返回数据的实体类
public class DispatchEntity implements BaseEntity {
    public CountryGroupEntity countryGroupEntity = new CountryGroupEntity();
    public CountryGroupEntity sendGroupEntity = new CountryGroupEntity();
    public ArrayList<TownEntity> townList = new ArrayList<>();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);

        String country_group=jsonObject.optString("country_group");
        if (!TextUtils.isEmpty(country_group))
            countryGroupEntity.fromJson(country_group);

        String send_group=jsonObject.optString("send_group");
        if (!TextUtils.isEmpty(send_group))
            sendGroupEntity.fromJson(send_group);

        String town=jsonObject.optString("town");
        Log.e("entityLog","town数据："+town);
        if (!TextUtils.isEmpty(town)){
            JSONArray jsonArray=new JSONArray(town);
            Log.e("entityLog","town数据1：");
            // The list is emptied only once town is known to hold data, so a response without town
            // keeps the earlier entries.
            townList.clear();
            for (int i=0;i<jsonArray.length();i++){
                Log.e("entityLog","town数据2："+i);
                TownEntity townEntity=new TownEntity();
                townEntity.fromJson(jsonArray.optString(i));
                townList.add(townEntity);
            }
        }
    }
}
