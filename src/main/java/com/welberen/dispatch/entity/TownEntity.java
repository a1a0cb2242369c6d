/*
 * Parses one town, its id and name plus its role groups, from a JSON object text. Each
 * "role_group" element becomes a RoleGroupEntity, which builds its own user list, so the result is
 * a town, group and user tree.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TownEntity implements BaseEntity {
   public String id;
   public String town_name;
   public ArrayList<RoleGroupEntity> roleGroupList = new ArrayList<RoleGroupEntity>();

   public TownEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      this.id = object.optString("id");
      this.town_name = object.optString("town_name");
      String result = object.optString("role_group");
      if (!TextUtils.isEmpty(result)) {
         JSONArray array = new JSONArray(result);
         // Clearing comes only after the array parses. A bad "role_group" value therefore throws
         // with the old list still intact.
         this.roleGroupList.clear();
         for (int i = 0; i < array.length(); i++) {
            RoleGroupEntity entity = new RoleGroupEntity();
            entity.fromJson(array.optString(i));
            this.roleGroupList.add(entity);
         }
      }
   }
}
