/*
 * Parses the "status" part of a reply into a success flag, an error code and description, a set of
 * optional display strings and one int flag. After a parse, a missing key gives an empty string or
 * zero rather than null.
 */
package com.welberen.commont.https.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Status implements BaseEntity {
    public boolean succeed;
    public Integer errorCode;
    public String errorDesc;

    public String img;
    public String verify_token;
    public String recommend_goods;
    public String recommend_jc_goapp;
    public String recommend_jc_title;
    public String recommend_title;
    public String goJDjcUrl;
    public int copy;
    public String item_title;
    public String is_show_voice;
    public String show_guide_img;

    @Override
    public void fromJson(String s) throws JSONException {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        JSONObject object = new JSONObject(s);
        String s1 = object.optString("succeed");
        // succeed is true only when the value's text is "1". A JSON number 1 gives "1" and counts,
        // but a JSON true gives "true" and so reads as false.
        succeed = "1".equalsIgnoreCase(s1);
        // errorCode is boxed, but optInt never returns null, so a missing key stores 0. The field
        // stays null only before fromJson runs or when the input is empty.
        errorCode = object.optInt("errorCode");
        errorDesc = object.optString("errorDesc");
        is_show_voice = object.optString("is_show_voice");

        img = object.optString("img");
        verify_token = object.optString("verify_token");
        item_title = object.optString("item_title");
        show_guide_img = object.optString("show_guide_img");
        copy = object.optInt("copy");
        goJDjcUrl = object.optString("goJDjcUrl");
        recommend_title = object.optString("recommend_title");
        recommend_goods = object.optString("recommend_goods");
        recommend_jc_title = object.optString("recommend_jc_title");
        recommend_jc_goapp = object.optString("recommend_jc_goapp");
    }
}
