/*
 * Binds a DatabaseAdapter row holder to its layout. The constructor finds the name and info
 * TextViews by id in the row view and stores them on the holder, and unbind clears those
 * references again.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class DatabaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DatabaseAdapter.ViewHolder target;

  public DatabaseAdapter$ViewHolder_ViewBinding(DatabaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    DatabaseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_info = null;
  }
}
