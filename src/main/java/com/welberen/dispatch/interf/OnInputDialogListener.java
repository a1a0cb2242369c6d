package com.welberen.dispatch.interf;

/**
 * One callback with msg as the only result of the dialog.
 */
public interface OnInputDialogListener {
    /**
     * 点击确定按钮回调
     * @param msg 返回的数据
     */
    public void onClick(String msg);
}
