/*
 * Turns one JSON object holding three arrays, approve_list, leave_type and village_user_list, into
 * three lists of entities. Each array is read as JSON text, walked by index, and every element
 * becomes a fresh entity appended to its list.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskForLeaveEntity implements BaseEntity {
    public ArrayList<ApproveListEntity> approveList = new ArrayList<>();
    public ArrayList<LeaveTypeEntity> leaveTypeList = new ArrayList<>();
    public ArrayList<VillageUserListEntity> villageUserListList = new ArrayList<>();

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        // A missing key gives an empty string and the list stays empty; otherwise the value must
        // be an array, since new JSONArray throws JSONException on any other text.
        String approve_list = jsonObject.optString("approve_list");
        if (!TextUtils.isEmpty(approve_list)){
            JSONArray jsonArray = new JSONArray(approve_list);
            for (int i = 0 ; i < jsonArray.length() ; i++){
                ApproveListEntity approveListEntity = new ApproveListEntity();
                // Lists are only appended to, never cleared, so parsing twice into one instance
                // doubles their contents.
                approveListEntity.fromJson(jsonArray.optString(i));
                approveList.add(approveListEntity);
            }
        }

        // leave_type is read as a list of types here, while AskForLeaveInfo keeps its leave_type
        // as one string.
        String leave_type = jsonObject.optString("leave_type");
        if (!TextUtils.isEmpty(leave_type)){
            JSONArray jsonArray = new JSONArray(leave_type);
            for (int i = 0 ; i < jsonArray.length() ; i++){
                LeaveTypeEntity leaveTypeEntity = new LeaveTypeEntity();
                leaveTypeEntity.fromJson(jsonArray.optString(i));
                leaveTypeList.add(leaveTypeEntity);
            }
        }

        String village_user_list = jsonObject.optString("village_user_list");
        if (!TextUtils.isEmpty(village_user_list)){
            JSONArray jsonArray = new JSONArray(village_user_list);
            for (int i = 0 ; i < jsonArray.length() ; i++){
                VillageUserListEntity villageUserListEntity = new VillageUserListEntity();
                villageUserListEntity.fromJson(jsonArray.optString(i));
                villageUserListList.add(villageUserListEntity);
            }
        }
    }
}
