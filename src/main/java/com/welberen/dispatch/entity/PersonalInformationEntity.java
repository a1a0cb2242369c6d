/*
 * Holds a user's profile fields plus a nested role, read from a JSON object text. fromJson copies
 * six string fields and re-parses the "role" object through roleEntity.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInformationEntity implements BaseEntity {
   public String nickname;
   public String avatar;
   public String mobile;
   public String origin_group;
   public String group_name;
   public String send_group;
   public RoleEntity roleEntity = new RoleEntity();

   public PersonalInformationEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // Once non-empty text is parsed, a missing key becomes "" through optString, not null.
      this.nickname = object.optString("nickname");
      this.avatar = object.optString("avatar");
      this.mobile = object.optString("mobile");
      this.origin_group = object.optString("origin_group");
      this.group_name = object.optString("group_name");
      this.send_group = object.optString("send_group");
      String roleData = object.optString("role");
      // Without a "role" key, roleEntity keeps what it held, so a reused instance keeps its old
      // role.
      if (!TextUtils.isEmpty(roleData)) {
         this.roleEntity.fromJson(roleData);
      }
   }
}
