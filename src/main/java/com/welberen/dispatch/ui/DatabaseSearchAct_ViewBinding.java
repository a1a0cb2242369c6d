/*
 * Assigns each view field of DatabaseSearchAct that carries @BindView, including the refresh
 * layout, both loading indicators and the result list, by looking each view up by id under a root
 * view, and sets them all back to null on unbind. ButterKnife.bind in the activity creates this
 * binder. Until it has run, setView and setListener would find those fields null.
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
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DatabaseSearchAct_ViewBinding implements Unbinder {
  private DatabaseSearchAct target;

  public DatabaseSearchAct_ViewBinding(DatabaseSearchAct target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DatabaseSearchAct_ViewBinding(DatabaseSearchAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception quoting the field description when the id is
    // missing or the view is not of the requested class.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The refresh layout and both DYLoadingView indicators are looked up the same way; setView
    // later configures the indicators and setListener attaches the pull listeners.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dylv_down = Utils.findRequiredViewAsType(source, R.id.dylv_down, "field 'dylv_down'", DYLoadingView.class);
    target.dylv_up = Utils.findRequiredViewAsType(source, R.id.dylv_up, "field 'dylv_up'", DYLoadingView.class);
    target.rv_custom_data = Utils.findRequiredViewAsType(source, R.id.rv_custom_data, "field 'rv_custom_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DatabaseSearchAct target = this.target;
    // target is cleared before the fields, and a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.rl_title = null;
    target.img_black = null;
    target.img_search = null;
    target.tv_search = null;
    target.et_search = null;
    target.refreshlayout = null;
    target.dylv_down = null;
    target.dylv_up = null;
    target.rv_custom_data = null;
  }
}
