package com.welberen.commont.base;

import org.json.JSONException;

/**
 * 基类实体
 */

public interface BaseEntity {

    /**
     * Fills the entity's fields from a JSON string.
     */
    void fromJson(String json) throws JSONException;
}
