/*
 * Parses one fund type object into the five strings type_name, level, parent_type, type and
 * parent_type_name.
 */
package com.welberen.dispatch.entity;

import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

//            资金类型 实体类
public class FundTypeEntity implements BaseEntity {

    /**
     * Not read from JSON; it starts at 0 and keeps whatever value other code assigns, since
     * fromJson never touches it.
     */
    public int isButton=0;

    public String type_name;
    public String level;
    public String parent_type;
    public String type;
    public String parent_type_name;

    @Override
    public void fromJson(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString))
            return;
        JSONObject jsonObject=new JSONObject(jsonString);
        type_name=jsonObject.optString("type_name");
        // A numeric level is stored as text, so 2 becomes "2".
        level=jsonObject.optString("level");
        parent_type=jsonObject.optString("parent_type");
        type=jsonObject.optString("type");
        parent_type_name=jsonObject.optString("parent_type_name");

    }
}
