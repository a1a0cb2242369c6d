/*
 * Holds one user entry with an id, nickname, avatar and nested role, read from a JSON object text.
 * fromJson copies the flat fields, then passes the role object's JSON text to the pre-built
 * roleEntity, which parses it again.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class NoReadUserEntity implements BaseEntity {
   public String id;
   public String nickname;
   public String avatar;
   public RoleEntity roleEntity = new RoleEntity();

   public NoReadUserEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      // Null or empty text returns at once and leaves every field as it was.
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      this.id = object.optString("id");
      this.nickname = object.optString("nickname");
      this.avatar = object.optString("avatar");
      // optString turns a nested "role" object into its JSON text. A missing key gives "", so
      // roleEntity then keeps its earlier values.
      String roleData = object.optString("role");
      if (!TextUtils.isEmpty(roleData)) {
         this.roleEntity.fromJson(roleData);
      }
   }
}
