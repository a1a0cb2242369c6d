/*
 * Binds the call screen's title bar, four icon buttons and video container into a
 * VideoGroupCallingAct's fields, and clears them again on unbind. Every lookup starts from the
 * given root view, so the layout must already be set, and unbind may run only once.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class VideoGroupCallingAct_ViewBinding implements Unbinder {
  private VideoGroupCallingAct target;

  /**
   * Searches from the window's decor view, which holds whatever setContentView placed.
   */
  public VideoGroupCallingAct_ViewBinding(VideoGroupCallingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoGroupCallingAct_ViewBinding(VideoGroupCallingAct target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_voice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'img_voice'", ImageView.class);
    target.img_hang_up = Utils.findRequiredViewAsType(source, R.id.img_hang_up, "field 'img_hang_up'", ImageView.class);
    target.img_shot = Utils.findRequiredViewAsType(source, R.id.img_shot, "field 'img_shot'", ImageView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.img_yuyin = Utils.findRequiredViewAsType(source, R.id.img_yuyin, "field 'img_yuyin'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoGroupCallingAct target = this.target;
    // Because target is cleared before the fields, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.img_voice = null;
    target.img_hang_up = null;
    target.img_shot = null;
    target.ll_video = null;
    target.img_yuyin = null;
  }
}
