/*
 * Fills all twelve @BindView fields of WordInfoAct with their views from the given root, and on
 * unbind sets the same twelve fields back to null. ButterKnife.bind in WordInfoAct.initView
 * reaches this class through the one-argument constructor, so activity_word_info must already be
 * the content view. A missing id or a view of another type makes the matching lookup throw.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;

public class WordInfoAct_ViewBinding implements Unbinder {
  private WordInfoAct target;

  public WordInfoAct_ViewBinding(WordInfoAct target) {
    // The decor view is the search root, so it covers every view that setContentView placed in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public WordInfoAct_ViewBinding(WordInfoAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_read_number = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tv_read_number'", TextView.class);
    target.tv_unread_number = Utils.findRequiredViewAsType(source, R.id.tv_unread_number, "field 'tv_unread_number'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The view under dylv_loading must be a DYLoadingView, or this type check throws.
    target.dylv_loading = Utils.findRequiredViewAsType(source, R.id.dylv_loading, "field 'dylv_loading'", DYLoadingView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.ll_no_user_num = Utils.findRequiredViewAsType(source, R.id.ll_no_user_num, "field 'll_no_user_num'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WordInfoAct target = this.target;
    // Because target is cleared before the fields, a second unbind throws here, so it must be
    // called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the activity is null, so code reaching those fields later
    // gets null.
    target.rl_title = null;
    target.img_black = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_read_number = null;
    target.tv_unread_number = null;
    target.tv_content = null;
    target.dylv_loading = null;
    target.rl_loading = null;
    target.img_collect = null;
    target.ll_no_user_num = null;
    target.webview = null;
  }
}
