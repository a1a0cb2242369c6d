/*
 * Fills the four view fields of DatabaseFragment from a given root view and clears them again. The
 * constructor looks up the refresh layout, the two loading views and the list under the source
 * view, checks each one's type and stores it. unbind nulls them all and forgets the fragment.
 */
package com.welberen.dispatch.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DatabaseFragment_ViewBinding implements Unbinder {
  private DatabaseFragment target;

  @UiThread
  public DatabaseFragment_ViewBinding(DatabaseFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw. The fields after it are then left
    // unset.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
    target.rv_custom_data = Utils.findRequiredViewAsType(source, R.id.rv_custom_data, "field 'rv_custom_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatabaseFragment target = this.target;
    // The target is cleared on the first call, so calling unbind again throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
    target.rv_custom_data = null;
  }
}
