/*
 * Parses a fund-statistics response into a VillageEntity list from the village array and a
 * FundsStatisticsEntity list from the list array. Each element's JSON text goes to a fresh child's
 * fromJson, which in turn fills that child's own nested list.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//              资金统计 实体类
public class FundsStatisticsListEntity implements BaseEntity {

    public ArrayList<VillageEntity> villageList=new ArrayList<>();
    public ArrayList<FundsStatisticsEntity> list=new ArrayList<>();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        String village=jsonObject.optString("village");
        if (!TextUtils.isEmpty(village)){
            JSONArray array=new JSONArray(village);
            // Elements are appended in array order to whatever villageList already holds, so a
            // second call with the same data doubles the entries; the list array below behaves the
            // same way.
            for (int i=0;i<array.length();i++){
                VillageEntity entity=new VillageEntity();
                entity.fromJson(array.optString(i));
                villageList.add(entity);
            }
        }

        String listString=jsonObject.optString("list");
        if (!TextUtils.isEmpty(listString)){
            JSONArray listArray=new JSONArray(listString);
            for (int i=0;i<listArray.length();i++){
                FundsStatisticsEntity entity=new FundsStatisticsEntity();
                entity.fromJson(listArray.optString(i));
                list.add(entity);
            }
        }
    }
}
