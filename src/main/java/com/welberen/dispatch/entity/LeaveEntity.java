/*
 * Parses one leave list row: an int id, avatar and nickname strings, a RoleEntity from role and a
 * TypeEntity from work_status.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//              请假列表 的实体类
public class LeaveEntity implements BaseEntity {
    public int id;
    public String avatar;
    public String nickname;
    public RoleEntity roleEntity=new RoleEntity();
    public TypeEntity workStatus=new TypeEntity();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        id=jsonObject.optInt("id");
        avatar=jsonObject.optString("avatar");
        nickname=jsonObject.optString("nickname");

        String role=jsonObject.optString("role");
        if (!TextUtils.isEmpty(role))
            roleEntity.fromJson(role);

        // work_status is parsed on its own, so a missing role does not stop it, and each nested
        // entity keeps its earlier values when its key is absent.
        String work_status=jsonObject.optString("work_status");
        if (!TextUtils.isEmpty(work_status))
            workStatus.fromJson(work_status);
    }
}
