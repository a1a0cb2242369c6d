/*
 * Binds ComplaintAct's title bar, back icon, image grid, submit label, phone field and content
 * field from a root view into its fields, and clears all six on unbind. The lookup throws when an
 * id is missing or has another view type.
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

public class ComplaintAct_ViewBinding implements Unbinder {
  private ComplaintAct target;

  public ComplaintAct_ViewBinding(ComplaintAct target) {
    // The decor view is the default root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintAct_ViewBinding(ComplaintAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rlv_image = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlv_image'", RListView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    ComplaintAct target = this.target;
    // A second unbind throws, since the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.rl_title = null;
    target.img_black = null;
    target.rlv_image = null;
    target.tv_submit = null;
    target.et_phone = null;
    target.et_content = null;
  }
}
