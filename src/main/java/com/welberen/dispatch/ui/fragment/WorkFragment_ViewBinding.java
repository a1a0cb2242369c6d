/*
 * ButterKnife binding that copies the fifteen views of WorkFragment's inflated layout into the
 * fragment's fields when constructed, and clears them again in unbind. Create it only after the
 * view hierarchy exists. Call unbind exactly once, when that hierarchy is torn down.
 */
package com.welberen.dispatch.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses that as its "already
   * cleared" marker.
   */
  private WorkFragment target;

  /**
   * Each lookup throws if its id is missing or the view has another type, so fragment_work must
   * hold all fifteen views.
   */
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when this id is missing or has
    // the wrong type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // Bound as CircleImageView, so the layout must declare img_portrait as that class or a
    // subclass of it.
    target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", CircleImageView.class);
    target.tv_numbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tv_numbers'", TextView.class);
    target.tv_numbers_car = Utils.findRequiredViewAsType(source, R.id.tv_numbers_car, "field 'tv_numbers_car'", TextView.class);
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    target.rl_fund = Utils.findRequiredViewAsType(source, R.id.rl_fund, "field 'rl_fund'", RelativeLayout.class);
    target.rl_my_apply_for = Utils.findRequiredViewAsType(source, R.id.rl_my_apply_for, "field 'rl_my_apply_for'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    target.rl_dispatch = Utils.findRequiredViewAsType(source, R.id.rl_dispatch, "field 'rl_dispatch'", RelativeLayout.class);
    target.rl_subsidy = Utils.findRequiredViewAsType(source, R.id.rl_subsidy, "field 'rl_subsidy'", RelativeLayout.class);
    target.rl_ask_for_leave = Utils.findRequiredViewAsType(source, R.id.rl_ask_for_leave, "field 'rl_ask_for_leave'", RelativeLayout.class);
    target.rl_database = Utils.findRequiredViewAsType(source, R.id.rl_database, "field 'rl_database'", RelativeLayout.class);
    target.rl_reporting = Utils.findRequiredViewAsType(source, R.id.rl_reporting, "field 'rl_reporting'", RelativeLayout.class);
    target.rl_vehicle_management = Utils.findRequiredViewAsType(source, R.id.rl_vehicle_management, "field 'rl_vehicle_management'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so the caller must pair each
    // binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old views, so the fragment no
    // longer holds that hierarchy after unbind.
    target.rl_title = null;
    target.img_portrait = null;
    target.tv_numbers = null;
    target.tv_numbers_car = null;
    target.img_state = null;
    target.rl_fund = null;
    target.rl_my_apply_for = null;
    target.tv_name = null;
    target.tv_role_name = null;
    target.rl_dispatch = null;
    target.rl_subsidy = null;
    target.rl_ask_for_leave = null;
    target.rl_database = null;
    target.rl_reporting = null;
    // This list must match the constructor's. A field bound there but left out here would keep its
    // view after unbind.
    target.rl_vehicle_management = null;
  }
}
