/*
 * Finds the title bar, back icon, approver list, content field, time label and submit label of a
 * CardReplacementAct in a root view and stores them in the activity's fields, and unbind sets
 * those fields back to null. Each lookup goes through ButterKnife's required-view helper, which
 * throws when the id is absent or the view has another type.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.R;

public class CardReplacementAct_ViewBinding implements Unbinder {
  private CardReplacementAct target;

  public CardReplacementAct_ViewBinding(CardReplacementAct target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CardReplacementAct_ViewBinding(CardReplacementAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rlv_approved_by = Utils.findRequiredViewAsType(source, R.id.rlv_approved_by, "field 'rlv_approved_by'", RListView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    CardReplacementAct target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.rlv_approved_by = null;
    target.et_content = null;
    target.tv_time = null;
    target.tv_submit = null;
  }
}
