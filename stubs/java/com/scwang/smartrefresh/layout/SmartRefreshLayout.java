// Stand-in for the SmartRefreshLayout library's SmartRefreshLayout: a FrameLayout around one
// scrolling child. A pull down while the child is at its top calls onRefresh, a pull up while it
// is at its end calls onLoadMore; finishRefresh/finishLoadMore end the state. No header or footer
// is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true;
    private boolean refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    @Override
    public void finishRefresh() {
        // This clears the flag at once, unlike the library, whose finishRefresh also animates the
        // header closed.
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    private boolean canPullDown() {
        View child = getChildAt(0);
        return enableRefresh && !refreshing && !loading && (child == null || !child.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View child = getChildAt(0);
        return enableLoadMore && !refreshing && !loading && (child == null || !child.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            // Any release past the touch slop fires the listener here, unlike the library, which
            // needs the header or footer dragged past its trigger height.
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown() && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (dy < -touchSlop && canPullUp() && loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                return true;
            default:
                return true;
        }
    }
}
