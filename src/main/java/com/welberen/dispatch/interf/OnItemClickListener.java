/*
 * Click callback passing the clicked item's data and its position.
 */
package com.welberen.dispatch.interf;

public interface OnItemClickListener {
    void onItemClick( Object data,int position);
}
