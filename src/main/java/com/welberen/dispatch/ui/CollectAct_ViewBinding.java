/*
 * Wires CollectAct to its views. The title bar, refresh layout, the two loading animations for
 * pull and load-more, the back icon and the list are looked up by id in a root view and written
 * into the activity's fields. unbind clears them so the activity no longer holds the views.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectAct_ViewBinding implements Unbinder {
  private CollectAct target;

  public CollectAct_ViewBinding(CollectAct target) {
    // Searching the decor view requires the activity's layout to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CollectAct_ViewBinding(CollectAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rv_custom_data = Utils.findRequiredViewAsType(source, R.id.rv_custom_data, "field 'rv_custom_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectAct target = this.target;
    // Only the first unbind succeeds; later calls throw because the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
    target.img_black = null;
    target.rv_custom_data = null;
  }
}
