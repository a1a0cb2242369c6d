/*
 * Parses one fund-allocation row: four strings describing the user, four int auth flags and two
 * double rates.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//       资金分配列表  实体类
public class FundEntity implements BaseEntity {
    public String user_id;
    public String nickname;
    public String avatar;
    public String role_name;
    public int benefit_view_auth;
    public int relate_view_auth;
    public int benefit_apply_auth;
    public int relate_apply_auth;
    public double benefit_rate;
    public double relate_rate;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        user_id=jsonObject.optString("user_id");
        nickname=jsonObject.optString("nickname");
        avatar=jsonObject.optString("avatar");
        role_name=jsonObject.optString("role_name");
        // optInt gives 0 when a flag is missing or not numeric, and converts numeric text such as
        // "1" to 1.
        benefit_view_auth=jsonObject.optInt("benefit_view_auth");
        relate_view_auth=jsonObject.optInt("relate_view_auth");
        benefit_apply_auth=jsonObject.optInt("benefit_apply_auth");
        relate_apply_auth=jsonObject.optInt("relate_apply_auth");
        // optDouble returns NaN, not 0, when the key is missing or not numeric, so a row without
        // benefit_rate carries NaN into any arithmetic or formatting.
        benefit_rate=jsonObject.optDouble("benefit_rate");
        relate_rate=jsonObject.optDouble("relate_rate");
    }
}
