/*
 * Binds the three view fields of OrganizationalStructureFragment by id from the inflated layout,
 * failing at bind time if an id is missing or has the wrong type. unbind nulls the fields and
 * throws IllegalStateException on a second call.
 */
package com.welberen.dispatch.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrganizationalStructureFragment_ViewBinding implements Unbinder {
  private OrganizationalStructureFragment target;

  public OrganizationalStructureFragment_ViewBinding(OrganizationalStructureFragment target,
      View source) {
    this.target = target;

    target.elv_list = Utils.findRequiredViewAsType(source, R.id.elv_list, "field 'elv_list'", ExpandableListView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
  }

  @Override
  public void unbind() {
    OrganizationalStructureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding stops referencing the fragment and a repeat
    // unbind is detected.
    this.target = null;

    target.elv_list = null;
    target.refreshlayout = null;
    target.dylv_down = null;
  }
}
