/*
 * Binds the five views of the signature screen to the activity's fields by resource id and sets
 * those fields back to null on unbind.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.GestureSignatureView;

public class AutographAct_ViewBinding implements Unbinder {
  private AutographAct target;

  public AutographAct_ViewBinding(AutographAct target) {
    // With no source given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AutographAct_ViewBinding(AutographAct target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; the quoted
    // text names the field in the error raised when the view is missing or of another type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.gsv_autograph = Utils.findRequiredViewAsType(source, R.id.gsv_autograph, "field 'gsv_autograph'", GestureSignatureView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    AutographAct target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.tv_clear = null;
    target.gsv_autograph = null;
    target.tv_save = null;
  }
}
