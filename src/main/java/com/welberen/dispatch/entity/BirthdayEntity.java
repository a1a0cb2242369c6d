/*
 * Reads age as an int and birthday as a string from JSON text; a missing age becomes 0, and empty
 * input leaves age 0 and birthday null.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayEntity  implements BaseEntity{
    public int age;
    public String birthday;

    @Override
    public void fromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)){
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        age = jsonObject.optInt("age");
        birthday = jsonObject.optString("birthday");
    }
}
