/*
 * Connects the three fields of RoleAdapter.ViewHolder (tv_name, tv_role_name and img_xz) to their
 * views in a role row for ButterKnife, and clears them again on unbind.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class RoleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoleAdapter.ViewHolder target;

  public RoleAdapter$ViewHolder_ViewBinding(RoleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks that id, instead of leaving a null field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    target.img_xz = Utils.findRequiredViewAsType(source, R.id.img_xz, "field 'img_xz'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoleAdapter.ViewHolder target = this.target;
    // Guards against a repeated call, since the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_role_name = null;
    target.img_xz = null;
  }
}
