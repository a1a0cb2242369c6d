/*
 * Finds the six views SearchUsersAct uses by id under a root view and assigns them to its fields,
 * then clears those fields on unbind. Each lookup throws when the id is absent or the view has
 * another type.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class SearchUsersAct_ViewBinding implements Unbinder {
  private SearchUsersAct target;

  public SearchUsersAct_ViewBinding(SearchUsersAct target) {
    // Uses the window decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchUsersAct_ViewBinding(SearchUsersAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_custom_data = Utils.findRequiredViewAsType(source, R.id.rv_custom_data, "field 'rv_custom_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchUsersAct target = this.target;
    // The reference is set to null before the fields are cleared, so any later unbind() throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.img_search = null;
    target.tv_search = null;
    target.et_search = null;
    target.rv_custom_data = null;
  }
}
