/*
 * Holds the subsidy amounts and day counts for one record, a has_data flag and a nested subsidy
 * type, all read from a JSON object text.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class SubsidyEntity implements BaseEntity {
   public String day_subsidy_amount;
   public String subsidy_amount;
   public String work_days;
   public String absences_days;
   public String leave_days;
   public int has_data;
   public SubsidyTypeEntity subsidyTypeEntity = new SubsidyTypeEntity();

   public SubsidyEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      // Each amount and day count falls back to "0" when its key is absent. Callers get a
      // number-like string instead of the "" that plain optString would give.
      this.day_subsidy_amount = object.optString("day_subsidy_amount", "0");
      this.subsidy_amount = object.optString("subsidy_amount", "0");
      this.work_days = object.optString("work_days", "0");
      this.absences_days = object.optString("absences_days", "0");
      this.leave_days = object.optString("leave_days", "0");
      // has_data becomes 0 when the key is missing or not numeric.
      this.has_data = object.optInt("has_data");
      String result = object.optString("subsidy_type");
      // The nested "subsidy_type" object arrives as JSON text. Without it, subsidyTypeEntity keeps
      // its earlier fields.
      if (!TextUtils.isEmpty(result)) {
         this.subsidyTypeEntity.fromJson(result);
      }
   }
}
