/*
 * Looks up each view the activity needs by resource id under a root view, casts it to the declared
 * type and stores it in the matching field of the target activity. unbind() later sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the root, so
 * it only finds views once the content view has been set. A missing id or a view of the wrong type
 * makes findRequiredViewAsType throw, and the message names the field.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoCallingAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards marks the bindings as cleared.
   */
  private VideoCallingAct target;

  public VideoCallingAct_ViewBinding(VideoCallingAct target) {
    // The decor view is the top of the window's hierarchy, so every id in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallingAct_ViewBinding(VideoCallingAct target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'mTextTitle'", TextView.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImageBack'", ImageView.class);
    target.mTXCVVLocalPreviewView = Utils.findRequiredViewAsType(source, R.id.txcvv_main, "field 'mTXCVVLocalPreviewView'", TXCloudVideoView.class);
    target.mButtonMuteVideo = Utils.findRequiredViewAsType(source, R.id.btn_mute_video, "field 'mButtonMuteVideo'", Button.class);
    target.mButtonMuteAudio = Utils.findRequiredViewAsType(source, R.id.btn_mute_audio, "field 'mButtonMuteAudio'", Button.class);
    target.mButtonSwitchCamera = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'mButtonSwitchCamera'", Button.class);
    target.mButtonAudioRoute = Utils.findRequiredViewAsType(source, R.id.btn_audio_route, "field 'mButtonAudioRoute'", Button.class);
    target.img_hang_up = Utils.findRequiredViewAsType(source, R.id.img_hang_up, "field 'img_hang_up'", ImageView.class);
    target.img_shot = Utils.findRequiredViewAsType(source, R.id.img_shot, "field 'img_shot'", ImageView.class);
    target.img_voice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'img_voice'", ImageView.class);
    target.img_yuyin = Utils.findRequiredViewAsType(source, R.id.img_yuyin, "field 'img_yuyin'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoCallingAct target = this.target;
    // A second unbind() call throws instead of clearing again. The target reference is dropped
    // before the fields, so the binding keeps no hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled, so the activity stops referencing its views after unbinding.
    target.mTextTitle = null;
    target.mImageBack = null;
    target.mTXCVVLocalPreviewView = null;
    target.mButtonMuteVideo = null;
    target.mButtonMuteAudio = null;
    target.mButtonSwitchCamera = null;
    target.mButtonAudioRoute = null;
    target.img_hang_up = null;
    target.img_shot = null;
    target.img_voice = null;
    target.img_yuyin = null;
  }
}
