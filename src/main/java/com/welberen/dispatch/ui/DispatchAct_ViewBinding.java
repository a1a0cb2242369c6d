/*
 * Looks up the four views DispatchAct binds with @BindView, by id under a root view, assigns them
 * to its fields, and sets them back to null on unbind.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class DispatchAct_ViewBinding implements Unbinder {
  private DispatchAct target;

  public DispatchAct_ViewBinding(DispatchAct target) {
    // The window's decor view serves as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchAct_ViewBinding(DispatchAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception quoting the field description when an id is
    // missing or the view has the wrong type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.tv_dispatch = Utils.findRequiredViewAsType(source, R.id.tv_dispatch, "field 'tv_dispatch'", TextView.class);
  }

  @Override
  public void unbind() {
    DispatchAct target = this.target;
    // A second unbind throws; target is cleared first so this binder cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.expandableListView = null;
    target.tv_dispatch = null;
  }
}
