/*
 * Binds the twelve view fields of ReportingAct to views found by id in its layout, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root view it is given. Each lookup throws when the id is missing
 * or the view has another type, so the layout must contain every one of these ids.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.R;

public class ReportingAct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(), which sets it to null to mark the binding as cleared.
   */
  private ReportingAct target;

  public ReportingAct_ViewBinding(ReportingAct target) {
    // The decor view is the window's root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReportingAct_ViewBinding(ReportingAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.rlv_approved_by = Utils.findRequiredViewAsType(source, R.id.rlv_approved_by, "field 'rlv_approved_by'", RListView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_destination = Utils.findRequiredViewAsType(source, R.id.et_destination, "field 'et_destination'", EditText.class);
    target.tv_departure_time = Utils.findRequiredViewAsType(source, R.id.tv_departure_time, "field 'tv_departure_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportingAct target = this.target;
    // The first call has already set the reference to null, so a second unbind() fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_days = null;
    target.rlv_approved_by = null;
    target.tv_submit = null;
    target.et_content = null;
    target.rl_type = null;
    target.tv_type = null;
    target.et_destination = null;
    target.tv_departure_time = null;
  }
}
