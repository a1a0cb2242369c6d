/*
 * Adapts RecyclerView's ItemTouchHelper.Callback to an ItemDragTouchHelper. It enables long-press
 * dragging in four directions, keeps swiping disabled, and forwards move, select and clear events.
 */
package com.welberen.dispatch.interf;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDragTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemDragTouchHelper helper;
    public ItemDragTouchHelperCallback(ItemDragTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //长按可拖动
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //不能滑动删除
        return false;
    }

    /**
     * Not reached in use, because the swipe flags are 0 and swiping is disabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //可向四个方向拖动，不可滑动
        int dragFlags = ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags,swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        helper.onItemMove(viewHolder,target);
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
        // dragged holder at its new place.
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The clear callback is skipped while RecyclerView is computing a layout, when adapter
        // change notifications are not allowed. In that case onItemClear is not sent for this
        // release.
        if(!recyclerView.isComputingLayout())
            helper.onItemClear(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper reports ACTION_STATE_IDLE, with a possibly null holder, when a drag
        // ends. This check lets only an active drag or swipe state reach onItemSelect.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE)
            helper.onItemSelect(viewHolder);
    }
}
