/*
 * Holds one user row with identity, role, framework, dates and int flags, plus four nested objects
 * for online status, approval status, clock tag and role. fromJson reads the flat fields with
 * optString and optInt. It then passes each nested object's JSON text to the matching pre-built
 * child, which parses it again.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataEntity implements BaseEntity {
   public String id;
   public String nickname;
   public String avatar;
   public String role_name;
   public int framework_type;
   public String framework_label;
   public int key_node;//是否是关键结点
   public int is_stay;
   public int isCheck = 0;//是否被勾选
   public String group_name;
   public String create_time;
   public String start_date;
   public String end_date;
   public String user_id;
   public StatusEntity statusEntity = new StatusEntity();
   public StatusEntity clockTag = new StatusEntity();
   public RoleEntity roleEntity = new RoleEntity();
   /**
    * A TypeEntity, so its value stays -1 when "approve_status" is absent, and becomes 0 when
    * present without a "value" key.
    */
   public TypeEntity approveStatusEntity = new TypeEntity();


   public UserDataEntity() {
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
      this.role_name = object.optString("role_name");
      // framework_type, key_node and is_stay read as 0 when absent or non-numeric.
      this.framework_type = object.optInt("framework_type");
      this.framework_label = object.optString("framework_label");
      this.key_node = object.optInt("key_node");
      this.is_stay = object.optInt("is_stay");
      // isCheck is also read from the JSON, so reparsing resets any earlier selection to the sent
      // value, or to 0.
      this.isCheck = object.optInt("isCheck", 0);
      this.group_name = object.optString("group_name");
      this.create_time = object.optString("create_time");
      this.start_date = object.optString("start_date");
      this.end_date = object.optString("end_date");
      this.user_id = object.optString("user_id");
      String result = object.optString("online_status");
      // Each absent nested key leaves its child object unchanged, so a reused instance can keep
      // older status, approval, tag or role data.
      if (!TextUtils.isEmpty(result)) {
         this.statusEntity.fromJson(result);
      }
      result = object.optString("approve_status");
      if (!TextUtils.isEmpty(result)) {
         this.approveStatusEntity.fromJson(result);
      }
      result = object.optString("clock_tag");
      if (!TextUtils.isEmpty(result)) {
         this.clockTag.fromJson(result);
      }
      result = object.optString("role");
      if (!TextUtils.isEmpty(result)) {
         this.roleEntity.fromJson(result);
      }
   }
}
