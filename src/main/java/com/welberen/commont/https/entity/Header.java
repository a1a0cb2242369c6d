/*
 * Fills a header record from a JSON string. HttpResponse calls fromJson with the "header" text it
 * pulls from a reply. A null or empty string leaves every field null, and a missing key gives an
 * empty string.
 */
package com.welberen.commont.https.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Header implements BaseEntity {
    public String trade_js;
    public String match_url;
    public String url;
    public String title;
    public String trade_url;

    @Override
    public void fromJson(String s) throws JSONException {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        JSONObject object = new JSONObject(s);
        title = object.optString("title");
        url = object.optString("url");
        trade_url = object.optString("trade_url");
        match_url = object.optString("match_url");
        trade_js = object.optString("trade_js");
    }
}
