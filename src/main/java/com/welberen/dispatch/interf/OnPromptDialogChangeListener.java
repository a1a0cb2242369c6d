/*
 * Callbacks for a prompt dialog's left and right button presses.
 */
package com.welberen.dispatch.interf;

public interface OnPromptDialogChangeListener {

    //右边按钮事件
    void onClickRight();

    //左边按钮事件
    void onClickLeft();
}
