/*
 * Binds an ExamineAndApproveAdapter row holder to five views in its layout: the status circle, the
 * approver name, the state text, the connector line and the time. unbind nulls each of them.
 * Lookups throw if an id is missing from the row, with the field description in the message.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class ExamineAndApproveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamineAndApproveAdapter.ViewHolder target;

  public ExamineAndApproveAdapter$ViewHolder_ViewBinding(ExamineAndApproveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.view_circle = Utils.findRequiredView(source, R.id.view_circle, "field 'view_circle'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.view_start = Utils.findRequiredView(source, R.id.view_start, "field 'view_start'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamineAndApproveAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any repeat unbind fail here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_circle = null;
    target.tv_name = null;
    target.tv_state = null;
    target.view_start = null;
    target.tv_time = null;
  }
}
