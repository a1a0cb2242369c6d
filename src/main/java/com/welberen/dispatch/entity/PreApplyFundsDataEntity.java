/*
 * Reads the applicant name and unit plus a list of fund types from one JSON object text. Each
 * element of the "funds_type" array becomes a FundTypeEntity through its own fromJson.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreApplyFundsDataEntity implements BaseEntity {
   public String apply_username;
   public String apply_unit;
   /**
    * fromJson only appends to this list, so parsing twice into the same instance duplicates the
    * entries.
    */
   public ArrayList<FundTypeEntity> fundList = new ArrayList<>();

   public PreApplyFundsDataEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      this.apply_username = object.optString("apply_username");
      this.apply_unit = object.optString("apply_unit");
      String result = object.optString("funds_type");
      if (!TextUtils.isEmpty(result)) {
         // A "funds_type" value that is not an array makes this throw JSONException, and the
         // method passes it on.
         JSONArray array = new JSONArray(result);
         for (int i = 0; i < array.length(); i++) {
            FundTypeEntity entity = new FundTypeEntity();
            entity.fromJson(array.optString(i));
            this.fundList.add(entity);
         }
      }
   }
}
