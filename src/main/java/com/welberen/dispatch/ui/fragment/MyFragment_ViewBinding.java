/*
 * Binds and releases the eighteen view fields of MyFragment. The constructor, which
 * ButterKnife.bind(this, rootView) instantiates, finds each field's view by id in the inflated
 * layout and casts it to the field's type. unbind sets the same eighteen fields back to null so
 * the fragment no longer references the destroyed views. Each instance can be unbound once.
 */
package com.welberen.dispatch.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks this binding as already released, which is what unbind checks.
   */
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view is of another type, so a layout change fails immediately
    // at bind time.
    target.rl_collect_materials = Utils.findRequiredViewAsType(source, R.id.rl_collect_materials, "field 'rl_collect_materials'", RelativeLayout.class);
    target.rl_feedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
    target.rl_privacy_policy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rl_privacy_policy'", RelativeLayout.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    target.tv_login_out = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", CircleImageView.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_vacation = Utils.findRequiredViewAsType(source, R.id.tv_vacation, "field 'tv_vacation'", TextView.class);
    target.tv_reporting = Utils.findRequiredViewAsType(source, R.id.tv_reporting, "field 'tv_reporting'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    target.rl_user_agreement = Utils.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rl_user_agreement'", RelativeLayout.class);
    target.img_setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", ImageView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind a second time throws here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // holds the fragment.
    this.target = null;

    // Each field assigned in the constructor is reset here, and the two lists must stay in step
    // when a view is added or removed.
    target.rl_collect_materials = null;
    target.rl_feedback = null;
    target.rl_privacy_policy = null;
    target.rl_about_us = null;
    target.tv_login_out = null;
    target.tv_name = null;
    target.img_state = null;
    target.img_portrait = null;
    target.tv_role_name = null;
    target.tv_money = null;
    target.tv_vacation = null;
    target.tv_reporting = null;
    target.tv_age = null;
    target.tv_time = null;
    target.tv_leader = null;
    target.rl_user_agreement = null;
    target.img_setting = null;
    target.tv_group = null;
  }
}
