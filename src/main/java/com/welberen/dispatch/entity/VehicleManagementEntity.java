/*
 * Holds one vehicle-management record parsed from a JSON object string by fromJson. Flat string
 * fields are copied directly. Nested objects are handed to the child entities' own fromJson
 * methods. The constructor creates every child entity up front so that fromJson can fill them in
 * place. A key that is missing or empty leaves its child in the state construction gave it.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleManagementEntity implements BaseEntity {


    public String id;
    public String key;
    public String apply_id;
    public String date;
    public String destination;
    public String go_time;
    public String set_out_place;
    public String set_out_time;
    public String arrive_time;
    public StatusEntity status_tag;
    public StatusEntity type_tag;
    public StatusEntity trip_status_tag;
    public UserEntity userEntity;
    public HandleButtonEntity handleButtonEntity;
    public DriverInfoEntity driverInfoEntity;

    /**
     * Creating the children here means fromJson can call them directly, and all six child fields
     * are non-null right after construction even if the JSON lacks their keys.
     */
    public VehicleManagementEntity(){
        status_tag = new StatusEntity();
        type_tag = new StatusEntity();
        trip_status_tag = new StatusEntity();
        userEntity = new UserEntity();
        handleButtonEntity = new HandleButtonEntity();
        driverInfoEntity = new DriverInfoEntity();
    }

    @Override
    public void fromJson(String data) throws JSONException {
        // Null or empty input returns early and leaves every field unchanged. Malformed text makes
        // the JSONObject constructor throw JSONException to the caller.
        if (TextUtils.isEmpty(data))
            return;
        JSONObject jsonObject = new JSONObject(data);
        // optString yields an empty string for an absent key, so a missing scalar becomes ""
        // rather than null.
        id = jsonObject.optString("id");
        key = jsonObject.optString("key");
        apply_id = jsonObject.optString("apply_id");
        date = jsonObject.optString("date");
        destination = jsonObject.optString("destination");
        go_time =jsonObject.optString("go_time");
        set_out_place =jsonObject.optString("set_out_place");
        set_out_time = jsonObject.optString("set_out_time");
        arrive_time = jsonObject.optString("arrive_time");
        // optString returns a nested object as its JSON text, which the child entity then parses
        // again. An absent key gives "", and the child is skipped.
        String status_tagStr = jsonObject.optString("status_tag");
        if (!TextUtils.isEmpty(status_tagStr)){
            status_tag.fromJson(status_tagStr);
        }
        String type_tagStr = jsonObject.optString("type_tag");
        if (!TextUtils.isEmpty(type_tagStr)){
            type_tag.fromJson(type_tagStr);
        }
        String trip_status_tagStr = jsonObject.optString("trip_status_tag");
        if (!TextUtils.isEmpty(trip_status_tagStr)){
            trip_status_tag.fromJson(trip_status_tagStr);
        }
        String user = jsonObject.optString("user");
        if (!TextUtils.isEmpty(user)){
            userEntity.fromJson(user);
        }
        String driver_info = jsonObject.optString("driver_info");
        if (!TextUtils.isEmpty(driver_info)){
            driverInfoEntity.fromJson(driver_info);
        }

        String handle_buttonStr = jsonObject.optString("handle_button");
        // An empty JSON array arrives as the text "[]", which TextUtils does not count as empty.
        // It is excluded explicitly, so handleButtonEntity keeps its constructed state.
        if (!TextUtils.isEmpty(handle_buttonStr)&&!"[]".equals(handle_buttonStr)){
            handleButtonEntity.fromJson(handle_buttonStr);
        }

    }
}
