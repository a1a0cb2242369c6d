/*
 * Holds a subsidy type's name, tag and value as strings from a JSON object text. SubsidyEntity
 * feeds it the nested "subsidy_type" object.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SubsidyTypeEntity implements BaseEntity {
   public String name;
   public String tag;
   public String value;

   public SubsidyTypeEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // value is kept as text here, whereas ResourceTypeEntity and TypeEntity read "value" as an
      // int.
      this.value = object.optString("value");
      this.name = object.optString("name");
      this.tag = object.optString("tag");
   }
}
