/*
 * Wires FundAct's @BindView fields to the views of its layout and releases them again. The
 * one-argument constructor searches the activity's decor view, so it only works after
 * setContentView. Each lookup is required and passes the field's name for the error message if the
 * id is absent. unbind nulls every field and the stored target, so a second call throws instead of
 * passing silently.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class FundAct_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null here is what marks the bindings as cleared.
   */
  private FundAct target;

  public FundAct_ViewBinding(FundAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundAct_ViewBinding(FundAct target, View source) {
    this.target = target;

    // Assigns the fields directly, which is why FundAct keeps them non-private; the class argument
    // checks the found view's type before the assignment.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", CircleImageView.class);
    target.rl_benefit_the_people = Utils.findRequiredViewAsType(source, R.id.rl_benefit_the_people, "field 'rl_benefit_the_people'", RelativeLayout.class);
    target.rl_be_related_to = Utils.findRequiredViewAsType(source, R.id.rl_be_related_to, "field 'rl_be_related_to'", RelativeLayout.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    target.rl_benefit_the_people_view = Utils.findRequiredViewAsType(source, R.id.rl_benefit_the_people_view, "field 'rl_benefit_the_people_view'", RelativeLayout.class);
    target.rl_be_related_to_view = Utils.findRequiredViewAsType(source, R.id.rl_be_related_to_view, "field 'rl_be_related_to_view'", RelativeLayout.class);
    // The two bar views are looked up as plain View with no type check, matching their field
    // types; FundAct only casts their layout params.
    target.view_benefit = Utils.findRequiredView(source, R.id.view_benefit, "field 'view_benefit'");
    target.view_related = Utils.findRequiredView(source, R.id.view_related, "field 'view_related'");
    target.tv_benefit = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'tv_benefit'", TextView.class);
    target.tv_related = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tv_related'", TextView.class);
  }

  @Override
  public void unbind() {
    FundAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any repeated call.
    this.target = null;

    // Dropping the references stops the activity from holding its views after unbinding; code that
    // touches these fields afterwards gets null.
    target.rl_title = null;
    target.img_black = null;
    target.tv_name = null;
    target.img_state = null;
    target.img_portrait = null;
    target.rl_benefit_the_people = null;
    target.rl_be_related_to = null;
    target.tv_role_name = null;
    target.rl_benefit_the_people_view = null;
    target.rl_be_related_to_view = null;
    target.view_benefit = null;
    target.view_related = null;
    target.tv_benefit = null;
    target.tv_related = null;
  }
}
