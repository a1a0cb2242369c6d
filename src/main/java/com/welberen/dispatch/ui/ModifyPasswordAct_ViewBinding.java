/*
 * Fills the five view fields of ModifyPasswordAct by resource id and clears them again on unbind;
 * the one-argument constructor searches the window's decor view. Each lookup carries its field's
 * name, so a missing view or one of the wrong type is reported against the field that failed.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class ModifyPasswordAct_ViewBinding implements Unbinder {
  private ModifyPasswordAct target;

  public ModifyPasswordAct_ViewBinding(ModifyPasswordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordAct_ViewBinding(ModifyPasswordAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_ok = Utils.findRequiredViewAsType(source, R.id.et_new_password_ok, "field 'et_new_password_ok'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordAct target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing an already cleared screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.et_new_password = null;
    target.et_new_password_ok = null;
    target.tv_submit = null;
  }
}
