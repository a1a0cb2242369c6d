/*
 * Binds ClockInSetAct's title bar, back icon, reminder switch and automatic clock-in switch from a
 * root view into its fields, and clears them on unbind. A missing id or a wrong view type makes
 * the lookup throw.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class ClockInSetAct_ViewBinding implements Unbinder {
  private ClockInSetAct target;

  public ClockInSetAct_ViewBinding(ClockInSetAct target) {
    // The decor view serves as the root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ClockInSetAct_ViewBinding(ClockInSetAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.switch_remind = Utils.findRequiredViewAsType(source, R.id.switch_remind, "field 'switch_remind'", Switch.class);
    target.switch_automatic = Utils.findRequiredViewAsType(source, R.id.switch_automatic, "field 'switch_automatic'", Switch.class);
  }

  @Override
  public void unbind() {
    ClockInSetAct target = this.target;
    // The target is nulled first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.switch_remind = null;
    target.switch_automatic = null;
  }
}
