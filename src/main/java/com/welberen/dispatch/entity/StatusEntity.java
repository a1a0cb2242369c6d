/*
 * Holds one status choice, with value, display name and color kept as strings from a JSON object
 * text. UserDataEntity uses it for both the online status and the clock tag.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusEntity implements BaseEntity {
   public String value;
   public String name;
   public String color;

   public StatusEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // value stays a string, so a numeric 1 in the JSON is stored as "1".
      this.value = object.optString("value");
      this.name = object.optString("name");
      this.color = object.optString("color");
   }
}
