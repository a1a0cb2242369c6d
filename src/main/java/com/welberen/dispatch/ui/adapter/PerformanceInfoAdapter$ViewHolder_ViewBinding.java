/*
 * Binds and unbinds the tv_name field of PerformanceInfoAdapter.ViewHolder for ButterKnife: the
 * constructor finds the required TextView in the row view, and unbind clears it.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class PerformanceInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PerformanceInfoAdapter.ViewHolder target;

  public PerformanceInfoAdapter$ViewHolder_ViewBinding(PerformanceInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceInfoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
