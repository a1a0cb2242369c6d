/*
 * Looks up each view the PerformanceDataAct screen needs inside a root view and assigns it
 * straight into that activity's fields, then clears those same fields again on unbind. The
 * one-argument constructor searches the window's decor view, so it only works after the activity
 * has set its content layout. Bind comes first, and unbind may run at most once.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformanceDataAct_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private PerformanceDataAct target;

  @UiThread
  public PerformanceDataAct_ViewBinding(PerformanceDataAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceDataAct_ViewBinding(PerformanceDataAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the root or
    // the view has another type, so a layout missing any of these eight ids fails at binding time
    // rather than later.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second call
    // reaches the exception instead of clearing twice.
    PerformanceDataAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.rl_time = null;
    target.tv_time = null;
    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
    target.rv_list = null;
  }
}
