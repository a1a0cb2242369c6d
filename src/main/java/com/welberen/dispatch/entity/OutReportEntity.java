/*
 * Builds two lists, approval entries and addresses, from the "approve_list" and "address_list"
 * arrays of one JSON object text. Each array element is parsed by its own entity's fromJson.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutReportEntity implements BaseEntity {
   /**
    * fromJson never clears these lists, so a second call on the same instance appends to the
    * entries from the first.
    */
   public ArrayList<ApproveListEntity> approveList = new ArrayList<>();
   public ArrayList<AddressEntity> addressList = new ArrayList<>();

   public OutReportEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      String result = object.optString("approve_list");
      if (!TextUtils.isEmpty(result)) {
         // A key holding a non-array value makes this constructor throw JSONException. In that
         // case approveList stays empty and "address_list" is never read.
         JSONArray array = new JSONArray(result);
         for (int i = 0; i < array.length(); i++) {
            ApproveListEntity entity = new ApproveListEntity();
            // optString(i) gives the element as JSON text. An element that is not an object makes
            // the child's parse throw.
            entity.fromJson(array.optString(i));
            this.approveList.add(entity);
         }
      }

      result = object.optString("address_list");
      if (!TextUtils.isEmpty(result)) {
         JSONArray array = new JSONArray(result);
         for (int i = 0; i < array.length(); i++) {
            AddressEntity entity = new AddressEntity();
            entity.fromJson(array.optString(i));
            this.addressList.add(entity);
         }
      }
   }
}
