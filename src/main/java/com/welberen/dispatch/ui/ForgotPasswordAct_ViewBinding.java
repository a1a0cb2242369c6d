/*
 * Binds the password-reset screen's view fields by id and clears them on unbind, with one lookup
 * and one null assignment per field; both lists must change together when a field is added.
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

public class ForgotPasswordAct_ViewBinding implements Unbinder {
  private ForgotPasswordAct target;

  public ForgotPasswordAct_ViewBinding(ForgotPasswordAct target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordAct_ViewBinding(ForgotPasswordAct target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing or the view has another type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_new_pasword = Utils.findRequiredViewAsType(source, R.id.et_new_pasword, "field 'et_new_pasword'", EditText.class);
    target.et_new_password_ok = Utils.findRequiredViewAsType(source, R.id.et_new_password_ok, "field 'et_new_password_ok'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordAct target = this.target;
    // Clearing target first makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.tv_code = null;
    target.et_account = null;
    target.tv_submit = null;
    target.et_code = null;
    target.et_new_pasword = null;
    target.et_new_password_ok = null;
  }
}
