/*
 * Builds a list of users and a list of cars from the "user_list" and "car_list" arrays of one JSON
 * object text. Each element is parsed with its entity's fromJson.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrgentCarEntity implements BaseEntity {
   /**
    * Neither list is cleared, so a second fromJson call appends to the first call's entries.
    */
   public ArrayList<UserListEntity> userList = new ArrayList<>();
   public ArrayList<CarEntity> carList = new ArrayList<>();

   public UrgentCarEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      String result = object.optString("user_list");
      if (!TextUtils.isEmpty(result)) {
         // A "user_list" value that is not an array throws JSONException here, and "car_list" is
         // then never read.
         JSONArray array = new JSONArray(result);
         for (int i = 0; i < array.length(); i++) {
            UserListEntity entity = new UserListEntity();
            entity.fromJson(array.optString(i));
            this.userList.add(entity);
         }
      }

      result = object.optString("car_list");
      if (!TextUtils.isEmpty(result)) {
         JSONArray array = new JSONArray(result);
         for (int i = 0; i < array.length(); i++) {
            CarEntity entity = new CarEntity();
            // Each element's JSON text goes through CarEntity.fromJson. An element that is not an
            // object makes that parse throw.
            entity.fromJson(array.optString(i));
            this.carList.add(entity);
         }
      }
   }
}
