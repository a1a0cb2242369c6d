package com.welberen.dispatch.interf;

/**
 * Called with the data and the index of the item to delete.
 */
public interface OnItemDeleteClickListener {
    /**
     *
     * @param data 删除数据集合
     * @param index 删除角标
     */
    public void onItemDeleteClick(Object data,int index);
}
