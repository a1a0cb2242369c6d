/*
 * Binds the eight TextViews of a BusinessAdapter row holder from the row's root view and sets them
 * back to null on unbind.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class BusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessAdapter.ViewHolder target;

  /**
   * Every field is required. A missing id or a view of another class throws, with the quoted field
   * name in the message, so the row layout must define all eight.
   */
  public BusinessAdapter$ViewHolder_ViewBinding(BusinessAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_clock_days = Utils.findRequiredViewAsType(source, R.id.tv_clock_days, "field 'tv_clock_days'", TextView.class);
    target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
    target.tv_leave_days = Utils.findRequiredViewAsType(source, R.id.tv_leave_days, "field 'tv_leave_days'", TextView.class);
    target.tv_absent_days = Utils.findRequiredViewAsType(source, R.id.tv_absent_days, "field 'tv_absent_days'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind reaches the check above and
    // throws.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tv_name = null;
    target.tv_money = null;
    target.tv_clock_days = null;
    target.tv_style = null;
    target.tv_leave_days = null;
    target.tv_absent_days = null;
    target.tv_time = null;
    target.tv_type = null;
  }
}
