/*
 * Parses one fund type row of a statistics block: the five type strings also found in
 * FundTypeEntity, plus total and used_total strings, a double used_rate and the used_rate_tag
 * text.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//              资金详情页的实体类—— —— —— 资金类型数据
public class FundsTypeDataEntity implements BaseEntity {

    public String type_name;
    public String level;
    public String parent_type;
    public String type;
    public String parent_type_name;
    public String total;
    public String used_total;
    public double used_rate;
    public String used_rate_tag;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        type_name=jsonObject.optString("type_name");
        level=jsonObject.optString("level");
        parent_type=jsonObject.optString("parent_type");
        type=jsonObject.optString("type");
        parent_type_name=jsonObject.optString("parent_type_name");
        // total and used_total stay strings, so a number such as 1500.5 arrives as the text
        // "1500.5"; only used_rate is converted, and it becomes NaN when absent.
        total=jsonObject.optString("total");
        used_total=jsonObject.optString("used_total");
        used_rate=jsonObject.optDouble("used_rate");
        used_rate_tag=jsonObject.optString("used_rate_tag");
    }
}
