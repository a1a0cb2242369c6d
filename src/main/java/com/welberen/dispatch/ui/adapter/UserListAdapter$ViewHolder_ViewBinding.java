/*
 * Connects a UserListAdapter.ViewHolder to its row by looking up the TextView with id tv_name and
 * storing it in the holder's field; unbind() sets the field back to null and throws if the binding
 * was already released.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class UserListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.ViewHolder target;

  @UiThread
  public UserListAdapter$ViewHolder_ViewBinding(UserListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    UserListAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind(), so this check allows exactly one release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
