package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class NoUserNumAct_ViewBinding implements Unbinder {
  private NoUserNumAct target;

  public NoUserNumAct_ViewBinding(NoUserNumAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoUserNumAct_ViewBinding(NoUserNumAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoUserNumAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_black = null;
    target.tv_number = null;
    target.rv_list = null;
  }
}
