/*
 * Parses a clock-in summary from JSON text: day counts and flags as ints, nickname and avatar as
 * strings, and four nested objects into preset entities. Each nested object is taken as JSON text
 * and parsed only when it is neither empty nor the text "null".
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;
import android.util.Log;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockCenterEntity implements BaseEntity {
    public int today_is_clock;
    public int normal_days;
    public int record_days;
    public int leave_days;
    public int status;
    public int absenteeism_days;
    public String nickname;
    public String avatar;
    public int is_report;

    public RoleInfoEntity roleInfoEntity = new RoleInfoEntity();
    public StatusEntity statusEntity = new StatusEntity();
    public VillageEntity villageEntity = new VillageEntity();
    public TownEntity townEntity = new TownEntity();

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        // optInt gives 0 for any missing count or flag.
        today_is_clock = jsonObject.optInt("today_is_clock");
        normal_days = jsonObject.optInt("normal_days");
        record_days = jsonObject.optInt("record_days");
        leave_days = jsonObject.optInt("leave_days");
        status = jsonObject.optInt("status");
        absenteeism_days = jsonObject.optInt("absenteeism_days");
        nickname = jsonObject.optString("nickname");
        avatar = jsonObject.optString("avatar");
        is_report = jsonObject.optInt("is_report");
        String role = jsonObject.optString("role");
        // On Android, optString of a JSON null returns the text "null", and this check keeps that
        // text from reaching new JSONObject, which would throw; the other three nested keys are
        // guarded the same way.
        if (!TextUtils.isEmpty(role) && !role.equals("null")) {
            // Logs the raw role JSON at error level under the tag devJson each time a role is
            // present.
            Log.e("devJson","当前用户信息：" + role);
            roleInfoEntity.fromJson(role);
        }
        String online_status = jsonObject.optString("online_status");
        if (!TextUtils.isEmpty(online_status) && !online_status.equals("null")) {
            statusEntity.fromJson(online_status);
        }
        String village = jsonObject.optString("village");
        if (!TextUtils.isEmpty(village) && !village.equals("null")) {
            villageEntity.fromJson(village);
        }
        String town = jsonObject.optString("town");
        if (!TextUtils.isEmpty(town) && !town.equals("null")) {
            townEntity.fromJson(town);
        }
    }
}
