package com.welberen.commont.xlistview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 表单内的列表
 * A RecyclerView for the image and approver grids inside the scrolling forms. It leaves
 * scrolling to the page around it.
 */

public class RListView extends RecyclerView {

    public RListView(Context context) {
        this(context, null);
    }

    public RListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
