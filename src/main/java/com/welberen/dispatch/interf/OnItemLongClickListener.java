/*
 * Long-click callback passing the pressed item's object and its index.
 */
package com.welberen.dispatch.interf;

public interface OnItemLongClickListener {
    void onItemLongClick(Object object, int index);

}
