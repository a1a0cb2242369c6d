/*
 * Parses a whole server reply. The top-level code, msg, data, server_time and login_tips_box are
 * read directly. The "status", "paginated" and "header" values are read as text and handed to
 * their own parsers. After fromJson runs on non-empty input, status, paginated and header are set
 * even when their keys are absent, so callers can read them without null checks.
 */
package com.welberen.commont.https.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponse implements BaseEntity {

    public String login_tips_box;
    public String msg;
    public int code;
    public String data;
    public Paginated paginated;
    public Status status;
    public Header header;
    public String server_time;

    @Override
    public void fromJson(String s) throws JSONException {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        JSONObject object = new JSONObject(s);
        code = object.optInt("code");
        msg = object.optString("msg");
        // optString returns a nested object or array as its JSON text, so data stays a raw string
        // for the caller to parse further.
        data = object.optString("data");
        String statusJson = object.optString("status");
        status = new Status();
        status.fromJson(statusJson);

        String paginatedJson = object.optString("paginated");
        paginated = new Paginated();
        paginated.fromJson(paginatedJson);

        server_time = object.optString("server_time");

        login_tips_box = object.optString("login_tips_box");

        String headerJson = object.optString("header");
        header = new Header();
        header.fromJson(headerJson);
    }
}
