/*
 * Holds one leave request as strings plus a list of image strings, filled key by key from JSON
 * object text. Empty input returns at once and leaves every field at its default.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskForLeaveInfo implements BaseEntity {
    public String lat;
    public String lng;
    public String province;
    public String city;
    public String poi_address;
    public String record;
    public String start_date;
    public String end_date;
    public ArrayList<String> images = new ArrayList<>();
    public String user_id;
    public String leave_type;
    public String destination;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        // Coordinates stay text exactly as optString renders them, so a numeric 30.5 becomes
        // "30.5" and no range check happens here.
        lat = jsonObject.optString("lat");
        lng = jsonObject.optString("lng");
        province = jsonObject.optString("province");
        city = jsonObject.optString("city");
        poi_address = jsonObject.optString("poi_address");
        record = jsonObject.optString("record");
        start_date = jsonObject.optString("start_date");
        end_date = jsonObject.optString("end_date");
        user_id = jsonObject.optString("user_id");
        leave_type = jsonObject.optString("leave_type");
        destination = jsonObject.optString("destination");
        String image = jsonObject.optString("images");
        // There is no "[]" test as in ApplyForInfoEntity; an empty array just gives zero
        // iterations, and images are appended to any already held.
        if (!TextUtils.isEmpty(image)){
            JSONArray jsonArray = new JSONArray(image);
            for (int i = 0 ; i<  jsonArray.length() ; i ++){
                images.add(jsonArray.optString(i));
            }
        }
    }
}
