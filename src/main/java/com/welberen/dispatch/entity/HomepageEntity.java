/*
 * Parses a personal homepage object into nine string fields, a BirthdayEntity from birthday and a
 * StatusEntity list from the config array. The flat keys are read first, then birthday and config
 * are each parsed only when present, so a missing one leaves its field as it was.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//              个人主页 的实体类
public class HomepageEntity implements BaseEntity {
    public String create_time;
    /**
     * The day counts are read with optString, so a number such as 3 is kept as "3" and an absent
     * key becomes an empty string.
     */
    public String year_leave_out_days;
    public String year_over_leave_days;
    /**
     * Built at construction so callers can read it when birthday is absent.
     */
    public BirthdayEntity birthdayEntity=new BirthdayEntity();
    public String origin_group;
    public String allowance;
    public String record_days;
    public String month_leave_days;
    public String year_leave_days;
    public String direct_leader;

    public ArrayList<StatusEntity> configList=new ArrayList<>();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        create_time=jsonObject.optString("create_time");
        year_leave_out_days=jsonObject.optString("year_leave_out_days");
        year_over_leave_days=jsonObject.optString("year_over_leave_days");
        origin_group=jsonObject.optString("origin_group");
        allowance=jsonObject.optString("allowance");
        record_days=jsonObject.optString("record_days");
        month_leave_days=jsonObject.optString("month_leave_days");
        year_leave_days=jsonObject.optString("year_leave_days");
        direct_leader=jsonObject.optString("direct_leader");

        String birthday=jsonObject.optString("birthday");
        if (!TextUtils.isEmpty(birthday))
            birthdayEntity.fromJson(birthday);

        String config=jsonObject.optString("config");
        if (!TextUtils.isEmpty(config)){
            JSONArray jsonArray=new JSONArray(config);
            // Each config element becomes its own StatusEntity, appended after any entries already
            // in configList.
            for (int i=0;i<jsonArray.length();i++){
                StatusEntity entity=new StatusEntity();
                entity.fromJson(jsonArray.optString(i));
                configList.add(entity);
            }
        }
    }
}
