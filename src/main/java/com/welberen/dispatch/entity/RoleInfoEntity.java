/*
 * Holds a framework label and role name from a JSON object text, the same two keys RoleEntity
 * reads.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfoEntity implements BaseEntity {
   public String framework_label;
   public String role_name;

   public RoleInfoEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      // Null or empty text returns before parsing. Malformed text throws JSONException from the
      // JSONObject constructor.
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      this.framework_label = object.optString("framework_label");
      this.role_name = object.optString("role_name");
   }
}
