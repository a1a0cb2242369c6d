/*
 * Describes one framework group, its type, label and users, parsed from a JSON object text. Each
 * element of the "user" array becomes a UserDataEntity.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoleGroupEntity implements BaseEntity {
   public String framework_type;
   public String framework_label;
   public ArrayList<UserDataEntity> userDataList = new ArrayList<UserDataEntity>();

   public RoleGroupEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // framework_type is kept as a string here, while UserDataEntity reads the same key as an
      // int.
      this.framework_type = object.optString("framework_type");
      this.framework_label = object.optString("framework_label");
      String result = object.optString("user");
      if (!TextUtils.isEmpty(result)) {
         JSONArray array = new JSONArray(result);
         // The list is cleared only when a "user" value is present and parses as an array.
         // Reparsing then replaces the users, while text without that key keeps the old list.
         this.userDataList.clear();
         for (int i = 0; i < array.length(); i++) {
            UserDataEntity entity = new UserDataEntity();
            entity.fromJson(array.optString(i));
            this.userDataList.add(entity);
         }
      }
   }
}
