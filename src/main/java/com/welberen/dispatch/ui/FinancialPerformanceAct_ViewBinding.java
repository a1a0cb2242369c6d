/*
 * Binds the funds activity's annotated view fields to views found by id and clears them again on
 * unbind. The constructor looks up each view in the given source and casts it to the declared
 * type. unbind nulls the same fields, so any new field must be added in both places.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class FinancialPerformanceAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private FinancialPerformanceAct target;

  public FinancialPerformanceAct_ViewBinding(FinancialPerformanceAct target) {
    // With no explicit source, the window's decor view is searched, so the layout must already be
    // set; initView calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public FinancialPerformanceAct_ViewBinding(FinancialPerformanceAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type; the text argument supplies that name.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.et_loading = Utils.findRequiredViewAsType(source, R.id.et_loading, "field 'et_loading'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_mechanism = Utils.findRequiredViewAsType(source, R.id.et_mechanism, "field 'et_mechanism'", EditText.class);
    target.tv_township_resident_office = Utils.findRequiredViewAsType(source, R.id.tv_township_resident_office, "field 'tv_township_resident_office'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", EditText.class);
    target.tv_expenditure_money = Utils.findRequiredViewAsType(source, R.id.tv_expenditure_money, "field 'tv_expenditure_money'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FinancialPerformanceAct target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.rl_title = null;
    target.img_black = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_loading = null;
    target.et_content = null;
    target.et_mechanism = null;
    target.tv_township_resident_office = null;
    target.tv_unit = null;
    target.tv_type = null;
    target.tv_all_money = null;
    target.tv_expenditure_money = null;
    target.tv_submit = null;
    target.tv_name = null;
    target.rl_type = null;
  }
}
