/*
 * Binds the ten views SettingAct uses to its fields by id, and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, so the content view must already be
 * set; the two-argument constructor searches any given root. A missing id or a view of another
 * type makes the lookup throw, so renaming an id in the layout breaks binding as soon as this
 * object is created.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class SettingAct_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(), which sets it to null to mark the binding as cleared.
   */
  private SettingAct target;

  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(SettingAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rl_privacy_policy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rl_privacy_policy'", RelativeLayout.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    target.rl_user_agreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rl_user_agreement'", RelativeLayout.class);
    target.tv_login_out = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    target.rl_modify_password = Utils.findRequiredViewAsType(source, R.id.rl_modify_password, "field 'rl_modify_password'", RelativeLayout.class);
    target.rl_log_off = Utils.findRequiredViewAsType(source, R.id.rl_log_off, "field 'rl_log_off'", RelativeLayout.class);
    target.rl_banben = Utils.findRequiredViewAsType(source, R.id.rl_banben, "field 'rl_banben'", RelativeLayout.class);
    target.tv_banben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // Throwing on a second call makes a double unbind visible instead of silently clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.rl_privacy_policy = null;
    target.rl_about_us = null;
    target.rl_user_agreement = null;
    target.tv_login_out = null;
    target.rl_modify_password = null;
    target.rl_log_off = null;
    target.rl_banben = null;
    target.tv_banben = null;
  }
}
