/*
 * Reads three integer counts from a JSON object text.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberEntity implements BaseEntity {
   public int pending_approval_num;
   public int car_num;
   public int total_num;

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // optInt gives 0 for a missing or non-numeric key, so an absent count reads as zero instead
      // of failing.
      this.pending_approval_num = object.optInt("pending_approval_num");
      this.car_num = object.optInt("car_num");
      this.total_num = object.optInt("total_num");
   }
}
