/*
 * Binds the view with ID tv_name into FundTypeAdapter.ViewHolder when constructed, failing if it
 * is absent, and clears that field on unbind.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class FundTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FundTypeAdapter.ViewHolder target;

  public FundTypeAdapter$ViewHolder_ViewBinding(FundTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    FundTypeAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
