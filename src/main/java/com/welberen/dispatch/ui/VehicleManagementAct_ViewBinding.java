/*
 * Binds the views of a VehicleManagementAct layout to the activity's fields, and clears them
 * again. The constructor looks up each id in a source view and stores the result in the matching
 * field of the target. unbind sets each of those fields back to null and can succeed only once for
 * each binding object.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class VehicleManagementAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks this binding as already
   * cleared.
   */
  private VehicleManagementAct target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the activity's whole
   * view tree.
   */
  public VehicleManagementAct_ViewBinding(VehicleManagementAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if the id is not found under source or the view has a different type;
   * the quoted field name goes into that error message. Fields assigned before a failing lookup
   * stay set on the target.
   */
  public VehicleManagementAct_ViewBinding(VehicleManagementAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", SmartTabLayout.class);
    target.vp_apply_for = Utils.findRequiredViewAsType(source, R.id.vp_apply_for, "field 'vp_apply_for'", ViewPager.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_abnormal = Utils.findRequiredViewAsType(source, R.id.tv_abnormal, "field 'tv_abnormal'", TextView.class);
    target.tv_car1 = Utils.findRequiredViewAsType(source, R.id.tv_car1, "field 'tv_car1'", TextView.class);
    target.tv_car2 = Utils.findRequiredViewAsType(source, R.id.tv_car2, "field 'tv_car2'", TextView.class);
    target.tv_car3 = Utils.findRequiredViewAsType(source, R.id.tv_car3, "field 'tv_car3'", TextView.class);
    target.tv_abnormal1 = Utils.findRequiredViewAsType(source, R.id.tv_abnormal1, "field 'tv_abnormal1'", TextView.class);
    target.tv_abnormal2 = Utils.findRequiredViewAsType(source, R.id.tv_abnormal2, "field 'tv_abnormal2'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.rl_set = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    // view_set is looked up without a type check, so any View found under this id is accepted.
    target.view_set = Utils.findRequiredView(source, R.id.view_set, "field 'view_set'");
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.tv_township = Utils.findRequiredViewAsType(source, R.id.tv_township, "field 'tv_township'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target before touching any field, so a second call to unbind reaches
    // the null check and throws instead of clearing the fields twice.
    VehicleManagementAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the activity no longer holds the bound views
    // after unbind.
    target.rl_title = null;
    target.img_black = null;
    target.stb_title = null;
    target.vp_apply_for = null;
    target.ll_car = null;
    target.ll_screen = null;
    target.tv_car = null;
    target.tv_abnormal = null;
    target.tv_car1 = null;
    target.tv_car2 = null;
    target.tv_car3 = null;
    target.tv_abnormal1 = null;
    target.tv_abnormal2 = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_reset = null;
    target.tv_ok = null;
    target.rl_set = null;
    target.view_set = null;
    target.ll_set = null;
    target.tv_township = null;
  }
}
