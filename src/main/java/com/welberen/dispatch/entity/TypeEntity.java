/*
 * Holds a typed status with an int value, a name and a color, read from a JSON object text.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeEntity implements BaseEntity {
   /**
    * -1 lasts only until non-empty text is parsed. optInt turns a missing "value" into 0, so
    * {"name":"x"} yields value 0.
    */
   public int value = -1;
   public String name;
   public String color;

   public TypeEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      this.value = object.optInt("value");
      this.name = object.optString("name");
      this.color = object.optString("color");
   }
}
