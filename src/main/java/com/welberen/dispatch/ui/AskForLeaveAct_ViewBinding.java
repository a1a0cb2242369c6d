/*
 * Binds each view field of AskForLeaveAct to the view with its id, and later clears those fields;
 * ButterKnife.bind(this) in the activity's initView creates this binder. Each lookup uses
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the view is
 * missing or of another type.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;

public class AskForLeaveAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it to mark the binding as released.
   */
  private AskForLeaveAct target;

  /**
   * Looks the views up under the window's decor view, so setContentView must already have run or
   * every lookup fails.
   */
  public AskForLeaveAct_ViewBinding(AskForLeaveAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields one by one from source; a missing id stops binding with an exception at
   * that field, and the fields before it stay set.
   */
  public AskForLeaveAct_ViewBinding(AskForLeaveAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.tv_own = Utils.findRequiredViewAsType(source, R.id.tv_own, "field 'tv_own'", TextView.class);
    target.tv_others = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tv_others'", TextView.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.rlv_image = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlv_image'", RListView.class);
    target.rlv_approved_by = Utils.findRequiredViewAsType(source, R.id.rlv_approved_by, "field 'rlv_approved_by'", RListView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.sv_all = Utils.findRequiredViewAsType(source, R.id.sv_all, "field 'sv_all'", ScrollView.class);
    target.dylv_loading = Utils.findRequiredViewAsType(source, R.id.dylv_loading, "field 'dylv_loading'", DYLoadingView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_destination = Utils.findRequiredViewAsType(source, R.id.et_destination, "field 'et_destination'", EditText.class);
    target.tv_departure_time = Utils.findRequiredViewAsType(source, R.id.tv_departure_time, "field 'tv_departure_time'", TextView.class);
  }

  @Override
  public void unbind() {
    AskForLeaveAct target = this.target;
    // A second call finds target already null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.rl_title = null;
    target.img_black = null;
    target.tv_own = null;
    target.tv_others = null;
    target.rl_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_days = null;
    target.rlv_image = null;
    target.rlv_approved_by = null;
    target.rl_type = null;
    target.tv_type = null;
    target.tv_name = null;
    target.sv_all = null;
    target.dylv_loading = null;
    target.rl_loading = null;
    target.tv_submit = null;
    target.et_content = null;
    target.et_destination = null;
    target.tv_departure_time = null;
  }
}
