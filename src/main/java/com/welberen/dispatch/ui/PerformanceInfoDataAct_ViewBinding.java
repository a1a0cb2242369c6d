/*
 * Binds the twelve views that PerformanceInfoDataAct reads into that activity's fields and sets
 * them back to null on unbind. Besides the eight views shared with PerformanceDataAct_ViewBinding,
 * it fetches the filter switch, the address row and its label, and the info block. The activity
 * shows the info block when villages arrive, and the address row opens the village dialog.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformanceInfoDataAct_ViewBinding implements Unbinder {
  private PerformanceInfoDataAct target;

  @UiThread
  public PerformanceInfoDataAct_ViewBinding(PerformanceInfoDataAct target) {
    // Searches the window's decor view, so the activity must already have set its content layout;
    // PerformanceInfoDataAct calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceInfoDataAct_ViewBinding(PerformanceInfoDataAct target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception quoting the field description, so
    // activity_performance_info_data must contain all twelve ids with matching types.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // These four lookups are the views this screen adds over PerformanceDataAct_ViewBinding;
    // fundsStatisticsInfo makes ll_info visible, and rl_address opens the village dialog on click.
    target.switch_remind = Utils.findRequiredViewAsType(source, R.id.switch_remind, "field 'switch_remind'", Switch.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceInfoDataAct target = this.target;
    // A second unbind throws because the target reference was dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still touches these views gets null, so unbind belongs at
    // the end of the screen's life.
    target.rl_title = null;
    target.img_black = null;
    target.rl_time = null;
    target.tv_time = null;
    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
    target.rv_list = null;
    target.switch_remind = null;
    target.rl_address = null;
    target.tv_address = null;
    target.ll_info = null;
  }
}
