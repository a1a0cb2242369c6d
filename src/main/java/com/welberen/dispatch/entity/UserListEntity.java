/*
 * Holds one selectable user, with id, nickname and avatar read from a JSON object text.
 * UrgentCarEntity builds its user list from these.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserListEntity implements BaseEntity {
   public String id;
   public String nickname;
   public String avatar;

   /**
    * fromJson never sets isButton, so it stays 0 unless other code assigns it.
    */
   public int isButton;

   public UserListEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      this.id = object.optString("id");
      this.nickname = object.optString("nickname");
      this.avatar = object.optString("avatar");
   }
}
