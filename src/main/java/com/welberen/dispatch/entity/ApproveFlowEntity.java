package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of an approval flow.
 */
public class ApproveFlowEntity implements BaseEntity {
    public String approve_time;
    public String create_time;

    public StatusEntity statusEntity = new StatusEntity();
    public ApproverEntity approverEntity = new ApproverEntity();
    public ApproverRoleEntity approverRoleEntity = new ApproverRoleEntity();

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        approve_time = jsonObject.optString("approve_time");
        create_time = jsonObject.optString("create_time");

        // Each nested object arrives as JSON text and is parsed into its preset entity. An absent
        // key, or a null approver or approverRole, keeps that entity's empty defaults, so these
        // fields are not null after parsing.
        String status = jsonObject.optString("status");
        if (!TextUtils.isEmpty(status)){
            statusEntity.fromJson(status);
        }
        String approver = jsonObject.optString("approver");
        if (!TextUtils.isEmpty(approver) && !jsonObject.isNull("approver")){
            approverEntity.fromJson(approver);
        }
        // This key is camelCase "approverRole", unlike the snake_case keys around it.
        String approverRole = jsonObject.optString("approverRole");
        if (!TextUtils.isEmpty(approverRole) && !jsonObject.isNull("approverRole")){
            approverRoleEntity.fromJson(approverRole);
        }
    }
}
