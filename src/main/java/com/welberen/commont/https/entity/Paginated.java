/*
 * Holds paging data parsed from the "paginated" part of a reply. An absent key reads as zero, and
 * empty input leaves every field at zero.
 */
package com.welberen.commont.https.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class Paginated implements BaseEntity {
    public int count;
    public int more;
    public int total;
    public long stamp;
    public int is_show_trade_button;

    @Override
    public void fromJson(String s) throws JSONException {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        JSONObject object = new JSONObject(s);
        // The JSON keys differ from the field names: "nowPage" fills count and "totalPage" fills
        // total. Renaming on either side must keep this mapping.
        count = object.optInt("nowPage");
        more = object.optInt("more");
        total = object.optInt("totalPage");
        stamp = object.optLong("stamp");
        is_show_trade_button = object.optInt("is_show_trade_button");
    }
}
