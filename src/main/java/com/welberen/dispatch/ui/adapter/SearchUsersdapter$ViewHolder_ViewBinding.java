/*
 * Connects a SearchUsersdapter.ViewHolder to its row view. The constructor looks up five views by
 * resource id and stores each one in the holder field of the same name, and unbind() sets those
 * fields back to null. Utils.findRequiredViewAsType throws when an id is missing or the view has
 * another type, so the row layout must hold all five ids with matching classes.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class SearchUsersdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchUsersdapter.ViewHolder target;

  @UiThread
  public SearchUsersdapter$ViewHolder_ViewBinding(SearchUsersdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", CircleImageView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchUsersdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, and the fields are then nulled through the local
    // copy.
    this.target = null;

    target.tv_name = null;
    target.tv_role_name = null;
    target.img_portrait = null;
    target.tv_send = null;
    target.img_state = null;
  }
}
