/*
 * Holds a role name and framework label from a JSON object text. NoReadUserEntity,
 * PersonalInformationEntity and UserDataEntity each embed one and feed it their nested "role"
 * object.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleEntity implements BaseEntity {
   public String role_name;
   public String framework_label;

   public RoleEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      // Null or empty text leaves both fields unchanged, which is null on a fresh instance.
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      this.role_name = object.optString("role_name");
      this.framework_label = object.optString("framework_label");
   }
}
