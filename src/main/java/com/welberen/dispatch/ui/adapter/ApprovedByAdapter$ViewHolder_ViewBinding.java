/*
 * Binds the five views of an ApprovedByAdapter row holder from the row's inflated view, and sets
 * them back to null on unbind so the holder no longer refers to them.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class ApprovedByAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovedByAdapter.ViewHolder target;

  /**
   * source is the row's root view, and every lookup searches within it.
   */
  public ApprovedByAdapter$ViewHolder_ViewBinding(ApprovedByAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the row layout lacks the id or the
    // view has a different class.
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.rl_or = Utils.findRequiredViewAsType(source, R.id.rl_or, "field 'rl_or'", RelativeLayout.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovedByAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.ll_info = null;
    target.rl_or = null;
    target.civ_head = null;
    target.tv_role = null;
    target.tv_name = null;
  }
}
