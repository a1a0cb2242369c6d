/*
 * Looks up the web screen's back button, title, progress bar, content area, action bar and a root
 * layout, and stores them in a WebAct's fields. Unbind nulls those fields so the activity no
 * longer holds its views. Lookups start at the given root, so the layout must already be in the
 * window.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class WebAct_ViewBinding implements Unbinder {
  private WebAct target;

  public WebAct_ViewBinding(WebAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebAct_ViewBinding(WebAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error. Ids and field names differ here: iv_web_back fills miv_back.
    target.miv_back = Utils.findRequiredViewAsType(source, R.id.iv_web_back, "field 'miv_back'", ImageView.class);
    target.mtv_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mtv_title'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_webview_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mll_content = Utils.findRequiredViewAsType(source, R.id.ll_webview_content, "field 'mll_content'", LinearLayout.class);
    target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miv_back = null;
    target.mtv_title = null;
    target.mProgressBar = null;
    target.mll_content = null;
    target.rlActionbar = null;
    target.layout = null;
  }
}
