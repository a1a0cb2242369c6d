/*
 * Binds LeaveFragment's refresh layout, its two loading animations and its list to their views by
 * id, and unbind clears the same four fields.
 */
package com.welberen.dispatch.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveFragment_ViewBinding implements Unbinder {
  private LeaveFragment target;

  /**
   * Each lookup throws IllegalStateException if the layout lacks the id or holds a view of a
   * different class.
   */
  public LeaveFragment_ViewBinding(LeaveFragment target, View source) {
    this.target = target;

    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
    target.rv_leave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rv_leave'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaveFragment target = this.target;
    // unbind works only once: the member is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
    target.rv_leave = null;
  }
}
