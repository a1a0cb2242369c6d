/*
 * Callbacks that ItemDragTouchHelperCallback forwards during a drag: a move of one holder onto
 * another, the pick-up, and the release.
 */
package com.welberen.dispatch.interf;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragTouchHelper {
    void onItemMove(RecyclerView.ViewHolder srcViewHolder,
                    RecyclerView.ViewHolder targetViewHolder);

    void onItemSelect(RecyclerView.ViewHolder srcViewHolder);

    void onItemClear(RecyclerView.ViewHolder srcViewHolder);
}
