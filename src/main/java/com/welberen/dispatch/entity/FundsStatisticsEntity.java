/*
 * Parses one fund-statistics block: title, level and amount strings, a double usage rate, and a
 * list of FundsTypeDataEntity built from the child array. FundsStatisticsListEntity creates one of
 * these for each element of its list array.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//                  资金详情页的实体类
public class FundsStatisticsEntity implements BaseEntity {

    public String title;
    public String level;
    public String total;
    public String used_total;
    public double used_rate;
    public String used_rate_tag;

    public ArrayList<FundsTypeDataEntity> fundsTypeDataList=new ArrayList<>();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        title=jsonObject.optString("title");
        level=jsonObject.optString("level");
        total=jsonObject.optString("total");
        used_total=jsonObject.optString("used_total");
        // optDouble gives NaN when used_rate is absent or non-numeric; used_rate_tag is read
        // separately as plain text.
        used_rate=jsonObject.optDouble("used_rate");
        used_rate_tag=jsonObject.optString("used_rate_tag");

        String child=jsonObject.optString("child");
        if (!TextUtils.isEmpty(child)){
            JSONArray jsonArray=new JSONArray(child);
            // New entries are appended after any already in fundsTypeDataList, which is not
            // emptied first.
            for (int i=0;i<jsonArray.length();i++){
                FundsTypeDataEntity entity=new FundsTypeDataEntity();
                entity.fromJson(jsonArray.optString(i));
                fundsTypeDataList.add(entity);
            }
        }
    }
}
