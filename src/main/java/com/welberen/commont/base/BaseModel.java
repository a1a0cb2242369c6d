/*
 * Model contract whose one duty is to cancel its pending requests.
 */
package com.welberen.commont.base;

/**
 * 基类模型
 */

public interface BaseModel {

    void cancelRequest();
}
