/*
 * Parses the data part of a group message: event_type, room_id and caller_user_id strings plus the
 * to_user_ids array as a list of strings. GroupInfoEntity passes its data key here.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//                     GroupInfoEntity   的数据实体类
public class GroupDataEntity implements BaseEntity {
    public String event_type;
    public String room_id;
    public String caller_user_id;
    public ArrayList<String> to_user_ids=new ArrayList<>();

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        event_type=jsonObject.optString("event_type");
        room_id=jsonObject.optString("room_id");
        caller_user_id=jsonObject.optString("caller_user_id");

        String to_user_idsString=jsonObject.optString("to_user_ids");
        if (!TextUtils.isEmpty(to_user_idsString)){
            JSONArray array=new JSONArray(to_user_idsString);
            for (int i=0;i<array.length();i++){
                // optString turns each element into text, so a numeric id like 42 becomes "42";
                // ids are appended without clearing, and duplicates in the array are kept.
                to_user_ids.add(array.optString(i));
            }
        }
    }
}
