/*
 * Looks up the add layout and the image view of one image row by id and stores them in the
 * holder's fields. unbind sets both fields back to null. A second unbind throws
 * IllegalStateException, because the target reference is cleared first.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

@UiThread
public class ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ViewHolder target;

  @UiThread
  public ImageAdapter$ViewHolder_ViewBinding(ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    // Throws IllegalStateException if the row layout lacks this id or the view is not an
    // ImageView.
    target.img_path = Utils.findRequiredViewAsType(source, R.id.img_path, "field 'img_path'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_add = null;
    target.img_path = null;
  }
}
