/*
 * Connects a TypeAdapter.ViewHolder to its row by looking up the TextView with id tv_name and
 * storing it in the holder's tv_name field; unbind() clears that field again and throws if it runs
 * a second time.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeAdapter.ViewHolder target;

  @UiThread
  public TypeAdapter$ViewHolder_ViewBinding(TypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    TypeAdapter.ViewHolder target = this.target;
    // Once cleared, target stays null, so a second unbind() always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
