/*
 * Binds a DayAdapter cell holder to its layout. The constructor finds the day TextView and the
 * selection marker, which may be any View type, by id and stores them on the holder. unbind nulls
 * both fields and throws if it is called a second time.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class DayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayAdapter.ViewHolder target;

  public DayAdapter$ViewHolder_ViewBinding(DayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.view_selected = Utils.findRequiredView(source, R.id.view_selected, "field 'view_selected'");
  }

  @Override
  public void unbind() {
    DayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day = null;
    target.view_selected = null;
  }
}
