/*
 * Holds one app update notice, with version number, text, package link, title and a force flag,
 * read from a JSON object text.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateEntity implements BaseEntity {
   public int version;
   public String content;
   public String apk_url;
   public int is_force;
   public String title;

   public UpdateEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // version and is_force use optInt, so a missing or non-numeric entry becomes 0.
      this.version = object.optInt("version");
      this.content = object.optString("content");
      this.apk_url = object.optString("apk_url");
      this.is_force = object.optInt("is_force");
      this.title = object.optString("title");
   }
}
