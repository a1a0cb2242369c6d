/*
 * Holds one user search hit, with id, nickname and avatar copied as strings from a JSON object
 * text.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUsersEntity implements BaseEntity {
   public String id;
   public String nickname;
   public String avatar;

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // An id sent as a JSON number is stored as its text form, so 12 becomes "12".
      this.id = object.optString("id");
      this.nickname = object.optString("nickname");
      this.avatar = object.optString("avatar");
   }
}
