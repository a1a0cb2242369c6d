/*
 * Parses one application-detail JSON object into flat fields plus preset nested entities and
 * lists. Scalars are copied by key with optString or optInt, so a missing key gives an empty
 * string or 0. Each nested object or array is first read as its JSON text, then handed to the
 * matching entity's fromJson or walked element by element. Nested entities and lists are created
 * with the instance, so they are never null even when the JSON omits them.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForInfoEntity implements BaseEntity {
    public String id;
    public String start_date;
    public String end_date;
    public String remarks;
    public String create_time;
    public TypeEntity typeEntity = new TypeEntity();
    /**
     * Filled from the approve_status key; typeEntity above is filled from leave_type and
     * userEntity below from user.
     */
    public TypeEntity approveStatusEntity = new TypeEntity();
    public ArrayList<ApproveFlowEntity> approveFlowList = new ArrayList<>();
    public ApproverEntity userEntity = new ApproverEntity();
    public int day_num;
    public String group_name;
    public String leave_days;
    public ArrayList<String> imagesList = new ArrayList<>();
    public int can_approve;
    public String title;
    public String apply_user;
    public String destination;
    public TypeEntity fundsTypeEntity = new TypeEntity();
    public String total_amount;
    public String use_amount;
    public int village_total_user;
    public ArrayList<CarEntity> carList = new ArrayList<>();
    public String clock_date;
    public String apply_time;
    public String role_name;
    public String refuse_reason;
    public String address;
    public String project_content;
    public String project_progress;
    public String project_benefit;
    /**
     * Filled from clear_button and continue_button; both stay default StatusEntity objects when
     * those keys are missing.
     */
    public StatusEntity clearButton = new StatusEntity();
    public StatusEntity continueButton = new StatusEntity();
    public int send_car_auth;
    public String leave_reason;
    public String clock_reason;
    public String affiliated_unit;
    public String reason;
    public String go_time;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        // Malformed text throws JSONException here before any field is set; nested parsing further
        // down can also throw after the flat fields are already assigned.
        JSONObject jsonObject = new JSONObject(json);
        id = jsonObject.optString("id");
        start_date = jsonObject.optString("start_date");
        end_date = jsonObject.optString("end_date");
        remarks = jsonObject.optString("remarks");
        create_time = jsonObject.optString("create_time");
        // optInt also accepts numeric strings, so "3" and 3 both give 3, and a missing or
        // non-numeric value gives 0.
        day_num = jsonObject.optInt("day_num");
        group_name = jsonObject.optString("group_name");
        leave_days = jsonObject.optString("leave_days");
        can_approve = jsonObject.optInt("can_approve");
        title = jsonObject.optString("title");
        apply_user = jsonObject.optString("apply_user");
        destination = jsonObject.optString("destination");
        village_total_user = jsonObject.optInt("village_total_user");
        clock_date = jsonObject.optString("clock_date");
        apply_time = jsonObject.optString("apply_time");
        role_name = jsonObject.optString("role_name");
        refuse_reason = jsonObject.optString("refuse_reason");
        address = jsonObject.optString("address");
        project_content = jsonObject.optString("project_content");
        project_progress = jsonObject.optString("project_progress");
        project_benefit = jsonObject.optString("project_benefit");
        total_amount = jsonObject.optString("total_amount");
        use_amount = jsonObject.optString("use_amount");
        // Read as an int like can_approve, so a missing flag is 0.
        send_car_auth = jsonObject.optInt("send_car_auth");
        leave_reason = jsonObject.optString("leave_reason");
        clock_reason = jsonObject.optString("clock_reason");
        affiliated_unit = jsonObject.optString("affiliated_unit");
        reason = jsonObject.optString("reason");
        go_time = jsonObject.optString("go_time");
        String images = jsonObject.optString("images");
        // optString gives the images array back as JSON text, which is parsed again; the "[]" test
        // skips that for an empty array. Images are appended, so parsing twice into one instance
        // adds to the earlier list.
        if (!TextUtils.isEmpty(images) && !images.equals("[]")){
            JSONArray jsonArray = new JSONArray(images);
            for (int i = 0  ; i < jsonArray.length() ; i++){
                imagesList.add(jsonArray.optString(i));
            }
        }
        String fundsType = jsonObject.optString("funds_type");
        if (!TextUtils.isEmpty(fundsType)) {
            fundsTypeEntity.fromJson(fundsType);
        }
        String clear_button = jsonObject.optString("clear_button");
        if (!TextUtils.isEmpty(clear_button)){
            clearButton.fromJson(clear_button);
        }
        String continue_button = jsonObject.optString("continue_button");
        if (!TextUtils.isEmpty(continue_button)){
            continueButton.fromJson(continue_button);
        }
        String leave_type = jsonObject.optString("leave_type");
        if (!TextUtils.isEmpty(leave_type)){
            typeEntity.fromJson(leave_type);
        }
        String approve_status = jsonObject.optString("approve_status");
        if (!TextUtils.isEmpty(approve_status)){
            approveStatusEntity.fromJson(approve_status);
        }
        String approve_flow = jsonObject.optString("approve_flow");
        if (!TextUtils.isEmpty(approve_flow)){
            // Only this list is cleared first, so reparsing replaces the flow steps while
            // imagesList and carList keep growing.
            approveFlowList.clear();
            JSONArray jsonArray = new JSONArray(approve_flow);
            for (int i = 0 ; i < jsonArray.length() ; i++){
                ApproveFlowEntity approveFlowEntity = new ApproveFlowEntity();
                // Each step goes over as its JSON text; an empty string makes ApproveFlowEntity
                // return early, leaving a default step in the list.
                approveFlowEntity.fromJson(jsonArray.optString(i));
                approveFlowList.add(approveFlowEntity);
            }
        }
        String user = jsonObject.optString("user");
        if (!TextUtils.isEmpty(user)){
            userEntity.fromJson(user);
        }
        String car_list = jsonObject.optString("car_list");
        // Same empty-array shortcut as images; each car object becomes a new CarEntity appended to
        // carList.
        if (!TextUtils.isEmpty(car_list) && !car_list.equals("[]")){
            JSONArray jsonArray = new JSONArray(car_list);
            for (int i = 0 ; i < jsonArray.length() ; i++){
                CarEntity carEntity = new CarEntity();
                carEntity.fromJson(jsonArray.optString(i));
                carList.add(carEntity);
            }
        }
    }
}
