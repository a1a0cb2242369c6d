/*
 * Holds one resource type option, an int value with a tag and name, read from a JSON object text.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceTypeEntity implements BaseEntity {
   public int value;
   public String tag;
   public String name;

   public ResourceTypeEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // optInt gives 0 when "value" is missing or not a number, so a 0 here cannot be told apart
      // from an absent value.
      this.value = object.optInt("value");
      this.tag = object.optString("tag");
      this.name = object.optString("name");
   }
}
