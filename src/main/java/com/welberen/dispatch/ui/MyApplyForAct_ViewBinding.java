package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyApplyForAct_ViewBinding implements Unbinder {
  private MyApplyForAct target;

  public MyApplyForAct_ViewBinding(MyApplyForAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyApplyForAct_ViewBinding(MyApplyForAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", SmartTabLayout.class);
    target.vp_apply_for = Utils.findRequiredViewAsType(source, R.id.vp_apply_for, "field 'vp_apply_for'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyApplyForAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.stb_title = null;
    target.vp_apply_for = null;
  }
}
