/*
 * Presenter contract that receives click events identified by an int id.
 */
package com.welberen.commont.base;

/**
 * 基类逻辑
 */

public interface BasePresenter {

    void onClick(int ID);
}
