/*
 * Binds the fragment's four view fields to their views by id when the fragment calls
 * ButterKnife.bind, and sets them back to null on unbind. Each lookup is required, so a layout
 * lacking one of these ids throws instead of leaving a null field.
 */
package com.welberen.dispatch.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VehicleManagementFragment_ViewBinding implements Unbinder {
  private VehicleManagementFragment target;

  public VehicleManagementFragment_ViewBinding(VehicleManagementFragment target, View source) {
    this.target = target;
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
    target.rv_custom_data = Utils.findRequiredViewAsType(source, R.id.rv_custom_data, "field 'rv_custom_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VehicleManagementFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding keeps no reference to the
    // fragment afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
    target.rv_custom_data = null;
  }
}
