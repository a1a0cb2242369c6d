/*
 * Binds the six views of the business list screen to the activity's fields by resource id, and on
 * unbind sets those fields to null so the activity stops referencing them.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessAct_ViewBinding implements Unbinder {
  private BusinessAct target;

  public BusinessAct_ViewBinding(BusinessAct target) {
    // The lookup root defaults to the window's decor view, which holds the layout only after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessAct_ViewBinding(BusinessAct target, View source) {
    this.target = target;

    // Each view is found by id under source and cast to the field's type; a missing or wrongly
    // typed view raises an error naming the quoted field.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rv_custom_data = Utils.findRequiredViewAsType(source, R.id.rv_custom_data, "field 'rv_custom_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessAct target = this.target;
    // A repeat unbind is rejected, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
    target.img_black = null;
    target.rv_custom_data = null;
  }
}
