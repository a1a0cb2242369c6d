/*
 * Connects UrgentCarAct's view fields to views in a layout and later clears them. The one-argument
 * constructor searches the activity window's decor view, so the activity's layout must already be
 * set. Each view is found by resource id and cast to its field's type. unbind sets every field
 * back to null and may run only once per binding.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class UrgentCarAct_ViewBinding implements Unbinder {
  private UrgentCarAct target;

  public UrgentCarAct_ViewBinding(UrgentCarAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UrgentCarAct_ViewBinding(UrgentCarAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name is there to identify the field in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.rl_tpassenger = Utils.findRequiredViewAsType(source, R.id.rl_tpassenger, "field 'rl_tpassenger'", RelativeLayout.class);
    target.tv_tpassenger = Utils.findRequiredViewAsType(source, R.id.tv_tpassenger, "field 'tv_tpassenger'", TextView.class);
    target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_go_time = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tv_go_time'", TextView.class);
    target.et_start_address = Utils.findRequiredViewAsType(source, R.id.et_start_address, "field 'et_start_address'", EditText.class);
    target.et_destination = Utils.findRequiredViewAsType(source, R.id.et_destination, "field 'et_destination'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    UrgentCarAct target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.rl_tpassenger = null;
    target.tv_tpassenger = null;
    target.rl_car = null;
    target.tv_car = null;
    target.tv_go_time = null;
    target.et_start_address = null;
    target.et_destination = null;
    target.tv_submit = null;
  }
}
