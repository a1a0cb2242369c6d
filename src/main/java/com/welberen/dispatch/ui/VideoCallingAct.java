/*
 * Runs a video call screen. It reads the room and peer from the intent extras, sends a signalling
 * message through WebSocketClient, and after a permission check enters a TRTC room with local
 * preview and audio. A listener tracks remote users and shows their video in up to six views.
 * Buttons toggle the camera, the microphone, the camera side and the audio route, and they share
 * on/off state through the buttons' selected flags. Hang-up, the confirmed back press and string
 * events from EventBus end the call, most of them returning a result intent with a "type" extra,
 * and onDestroy leaves the room and destroys the shared TRTC instance.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.utils.GenerateTestUserSig;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.InfoEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.ui.dialog.TipsDialog;
import com.welberen.dispatch.ui.socket.WebSocketClient;
import com.welberen.dispatch.ui.widgit.FloatingView;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallingAct extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "VideoCallingAct";

    /**
     * Request code passed with the overlay settings screen, so that its result can be told apart
     * from other activity results.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 1234;

    @BindView(R.id.img_hang_up)
    ImageView img_hang_up;
    @BindView(R.id.iv_back)
    ImageView mImageBack;

    @BindView(R.id.img_shot)
    ImageView img_shot;
    @BindView(R.id.img_voice)
    ImageView img_voice;
    @BindView(R.id.img_yuyin)
    ImageView img_yuyin;
    @BindView(R.id.tv_room_number)
    TextView mTextTitle;
    @BindView(R.id.txcvv_main)
    TXCloudVideoView mTXCVVLocalPreviewView;
    @BindView(R.id.btn_mute_video)
    Button mButtonMuteVideo;
    @BindView(R.id.btn_mute_audio)
    Button mButtonMuteAudio;
    @BindView(R.id.btn_switch_camera)
    Button mButtonSwitchCamera;
    @BindView(R.id.btn_audio_route)
    Button mButtonAudioRoute;
    private FloatingView mFloatingView;

    private TXDeviceManager mTXDeviceManager;
    private TRTCCloud mTRTCCloud;
    /**
     * User ids of remote users whose video is available, in display order: the user at position i
     * is drawn in the view at position i of mRemoteViewList.
     */
    private List<String> mRemoteUidList;
    /**
     * Filled in setView with six views, which is the most remote users shown at once.
     */
    private List<TXCloudVideoView> mRemoteViewList;

    private String type;
    private String event_type;
    /**
     * Shared by switchCamera and muteVideo, so a preview restarted after unmuting uses the camera
     * side last chosen.
     */
    private boolean mIsFrontCamera = true;
    /**
     * Starts at 0 and is only written to the log here.
     */
    private int mUserCount = 0;
    /**
     * If the bundle has no "roomId" key, getString returns null and replaces this default.
     */
    private String mRoomId = "";
    private String mUserId = "";
    /**
     * True stands for the speakerphone; the first audioRoute call switches to the earpiece.
     */
    private boolean mAudioRouteFlag = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_calling);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {

        // Keeps the screen on for as long as this window is shown during the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered here and unregistered in onDestroy; onGetMessage receives the posted strings.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRoomId = bundle.getString("roomId");
            mUserId = bundle.getString("userId");
            // Defaults to "one_to_one" when the key is absent, and event_type defaults to "call".
            type = bundle.getString("type", "one_to_one");
            event_type = bundle.getString("event_type", "call");
            // The signalling message is sent only when a peer user id was given.
            if (!TextUtils.isEmpty(mUserId)) {
                // Sends on a new thread so the UI thread does not wait on WebSocketClient.Send;
                // the lambda reads the fields when it runs.
                new Thread(() -> {
                    InfoEntity infoEntity = new InfoEntity();
                    infoEntity.type = type;
                    infoEntity.data.event_type = event_type;
                    infoEntity.data.to_user_id = mUserId;
                    infoEntity.data.room_id = mRoomId;
                    WebSocketClient.Send(new Gson().toJson(infoEntity));
                }).start();
            }
        } else {
            // finish only asks for the activity to close, so the setup below still runs for this
            // call.
            finish();
        }

        mRemoteUidList = new ArrayList<String>();
        mRemoteViewList = new ArrayList<TXCloudVideoView>();
        mRemoteViewList.add(findViewById(R.id.trtc_view_1));
        mRemoteViewList.add(findViewById(R.id.trtc_view_2));
        mRemoteViewList.add(findViewById(R.id.trtc_view_3));
        mRemoteViewList.add(findViewById(R.id.trtc_view_4));
        mRemoteViewList.add(findViewById(R.id.trtc_view_5));
        mRemoteViewList.add(findViewById(R.id.trtc_view_6));

        // The floating window is built from the application context, not the activity, and clicks
        // on its popup items are routed to onClick.
        mFloatingView = new FloatingView(getApplicationContext(), R.layout.videocall_view_floating_default);
        mFloatingView.setPopupWindow(R.layout.videocall_popup_layout);
        mFloatingView.setOnPopupItemClickListener(this);

        // The room is entered only after the permission check succeeds; if it fails, the screen
        // closes without ever creating the TRTC instance.
        AppApplication.permissionUtils.setPermissionAC(this, new PermissionUtils.OnButtonListener() {
            @Override
            public void onSuccess() {
                enterRoom();
            }

            @Override
            public void onError() {
                finish();
            }
        });
    }

    @Override
    protected void setListener() {

        mImageBack.setOnClickListener(this);
        mButtonMuteVideo.setOnClickListener(this);
        mButtonMuteAudio.setOnClickListener(this);
        mButtonSwitchCamera.setOnClickListener(this);
        mButtonAudioRoute.setOnClickListener(this);
        img_hang_up.setOnClickListener(this);

        img_shot.setOnClickListener(this);
        img_voice.setOnClickListener(this);
        img_yuyin.setOnClickListener(this);
    }

    private void enterRoom() {
        // The listener is set before enterRoom so that callbacks from entering, such as errors,
        // reach TRTCCloudImplListener.
        mTRTCCloud = TRTCCloud.sharedInstance(this.getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        // TRTC SDKAppID placeholder
        trtcParams.sdkAppId = 0;
        trtcParams.userId = UserEntity.getCurUser().id;
        // The room id must be a decimal integer string: "1024" becomes 1024, while a null or
        // non-numeric value makes parseInt throw NumberFormatException.
        trtcParams.roomId = Integer.parseInt(mRoomId);
        // The signature is derived from the current user's id by GenerateTestUserSig.
        trtcParams.userSig = GenerateTestUserSig.genTestUserSig(trtcParams.userId);
        // Preview and audio capture start before the room is entered, so the local picture shows
        // while joining.
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mTXCVVLocalPreviewView);
        mTRTCCloud.startLocalAudio(1);
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back does not close right away; it asks for confirmation in a dialog first.
        TipsDialog tipsDialog = new TipsDialog(VideoCallingAct.this);
        tipsDialog.setContent("当前视频通话中，关闭页面将挂断通话，是否确定关闭？");
        tipsDialog.setOnButtonClickChangeListenr(new BaseDialog.OnButtonClickChangeListener() {
            @Override
            public void onClickCancel() {
                tipsDialog.dismissDialog();
            }

            @Override
            public void onClickSure() {
                tipsDialog.dismissDialog();
                // Confirming sends a "hang_up" message to the peer on a background thread; unlike
                // the hang-up button, no result intent is set before finishing.
                new Thread(() -> {
                    InfoEntity infoEntity = new InfoEntity();
                    infoEntity.type = "one_to_one";
                    infoEntity.data.event_type = "hang_up";
                    infoEntity.data.to_user_id = mUserId;
                    infoEntity.data.room_id = mRoomId;
                    WebSocketClient.Send(new Gson().toJson(infoEntity));
                }).start();
                finish();
            }

            @Override
            public void onClickNeutral() {
                tipsDialog.dismissDialog();
            }
        });
        tipsDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isShown is checked first so that dismiss is called only on a floating window that is
        // showing.
        if (null != mFloatingView && mFloatingView.isShown()){
            mFloatingView.dismiss();
        }
        // Leaving the room here covers every path that finishes the activity, including back,
        // hang-up and the events handled in onGetMessage.
        exitRoom();
        EventBus.getDefault().unregister(this);
    }

    private void exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            // Preview and audio are stopped before exitRoom, and the listener is cleared
            // afterwards so that no callbacks reach this activity later.
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        // With the field null, the guards in muteVideo, muteAudio, switchCamera and audioRoute
        // ignore later taps, and showFloatingView shows nothing.
        mTRTCCloud = null;
        // Runs even when mTRTCCloud was never created, for example when the permission check
        // failed.
        TRTCCloud.destroySharedInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 关闭悬浮窗口
         */
        if (null!=mFloatingView && mFloatingView.isShown()){
            mFloatingView.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishes without sending a "hang_up" message and without setting a result;
                // onDestroy still leaves the room.
                finish();
                break;
            case R.id.btn_mute_video:
                //是否开启视频画面
                muteVideo();
                break;
            case R.id.btn_mute_audio:
                //是否静音
                muteAudio();
                break;
            case R.id.btn_switch_camera:
                //前后置摄像头切换
                switchCamera();
                break;
            case R.id.btn_audio_route:
                //扬声器切换
                audioRoute();
                break;
            // iv_return is not given a listener in setListener; its clicks arrive through
            // mFloatingView, which has this activity as its popup item listener.
            case R.id.iv_return:
                //切换后台
                floatViewClick();
                break;
            case R.id.img_hang_up:
                //挂断
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                            InfoEntity infoEntity = new InfoEntity();
                            infoEntity.type = "one_to_one";
                            infoEntity.data.event_type = "hang_up";
                            infoEntity.data.to_user_id = mUserId;
                            infoEntity.data.room_id = mRoomId;
                            WebSocketClient.Send(new Gson().toJson(infoEntity));
                    }
                }).start();
                // Sets the result after starting the send thread but before finish, so the caller
                // learns that the local user hung up.
                Intent hangUpIntent = new Intent();
                hangUpIntent.putExtra("type", "hang_up");
                setResult(RESULT_OK, hangUpIntent);
                finish();
                break;
            // img_shot, img_voice and img_yuyin call the same methods as the buttons above, so
            // both controls of each pair share one state.
            case R.id.img_shot:
                switchCamera();
                break;
            case R.id.img_voice:
                muteVideo();
                break;
            case R.id.img_yuyin:
                muteAudio();
                break;

        }
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing VideoCallingAct to the front instead
     * of stacking a new one; a failed start is only printed.
     */
    private void floatViewClick() {
        Intent intent = new Intent(this, VideoCallingAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //暂停/恢复摄像头采集
    private void muteVideo() {
        // The button's selected state is the mute flag. img_voice calls this too, so both controls
        // share one state. Before the room is entered, or after it was left, a tap does nothing.
        if (mTRTCCloud == null) return;
        boolean isMuted = mButtonMuteVideo.isSelected();
        if (isMuted) {
            // Restarts the preview on the side chosen last through mIsFrontCamera.
            mTRTCCloud.startLocalPreview(mIsFrontCamera, mTXCVVLocalPreviewView);
            mButtonMuteVideo.setText("关闭摄像头");
        } else {
            mTRTCCloud.stopLocalPreview();
            mButtonMuteVideo.setText("打开摄像头");
        }
        mButtonMuteVideo.setSelected(!isMuted);
    }

    //暂停恢复麦克风采集
    private void muteAudio() {
        if (mTRTCCloud == null) return;
        // The button's selected state is the mute flag: selected means muted, so the first tap
        // mutes the microphone and shows the ic_yuyin_n icon.
        boolean isMuted = mButtonMuteAudio.isSelected();
        if (isMuted) {
            mTRTCCloud.muteLocalAudio(false);
            img_yuyin.setImageResource(R.drawable.ic_yuyin_y);
            mButtonMuteAudio.setText("关闭麦克风");
        } else {
            mTRTCCloud.muteLocalAudio(true);
            img_yuyin.setImageResource(R.drawable.ic_yuyin_n);
            mButtonMuteAudio.setText("打开麦克风");
        }
        mButtonMuteAudio.setSelected(!isMuted);
    }

    //前置/后置摄像头切换
    private void switchCamera() {
        if (mTRTCCloud == null) return;
        // The flag is flipped before switching, so mTXDeviceManager gets the new side, and the
        // label then offers the other camera.
        mIsFrontCamera = !mIsFrontCamera;
        mTXDeviceManager.switchCamera(mIsFrontCamera);
        if (mIsFrontCamera) {
            mButtonSwitchCamera.setText("使用后置摄像头");
        } else {
            mButtonSwitchCamera.setText("使用前置摄像头");
        }
    }

    //听筒/扬声器切换
    private void audioRoute() {
        if (mTRTCCloud == null) return;
        if (mAudioRouteFlag) {
            mAudioRouteFlag = false;
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
            mButtonAudioRoute.setText("使用扬声器");
        } else {
            mAudioRouteFlag = true;
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
            mButtonAudioRoute.setText("使用听筒");
        }
    }

    /******************************悬浮窗口****************/
    public void requestDrawOverLays() {
        // The settings screen is opened only on versions above N when drawing overlays is not yet
        // allowed; otherwise the floating window is shown at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
        } else {
            showFloatingView();
        }
    }

    private void showFloatingView() {
        // Shows the floating window only when it is not already showing and a room has been
        // entered, and sets its popup listener again each time it is shown.
        if ((null != mFloatingView) && !mFloatingView.isShown() && (mTRTCCloud != null)) {
            mFloatingView.show();
            mFloatingView.setOnPopupItemClickListener(this);
        }
    }

    /**
     * @param message           消息
     * @param onlineUserOnly    只有在线用户才能收到
     * @param iUIKitCallback    成功或者失败回调
     * @return 返回消息id
     */
    private String sendMessage(final TUIMessageBean message, boolean onlineUserOnly, final IUIKitCallback<TUIMessageBean> iUIKitCallback) {
        // A new presenter is made for each send, and its listener is set up before sendMessage is
        // called.
        C2CChatPresenter c2CChatPresenter = new C2CChatPresenter();
        c2CChatPresenter.initListener();
        return c2CChatPresenter.sendMessage(message, onlineUserOnly, false, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                TUIChatUtils.callbackOnSuccess(iUIKitCallback, data);
            }

            @Override
            public void onError(String module, int code, String desc) {
                TUIChatUtils.callbackOnError(iUIKitCallback, code, desc);
                // For error 7013 on a message that needs a read receipt, the toast shows localized
                // text, while the caller's callback still gets the original desc.
                if (code == 7013 && message.isNeedReadReceipt()) {
                    desc = getResources().getString(R.string.chat_message_read_receipt) + getResources().getString(R.string.TUIKitErrorUnsupporInterfaceSuffix);
                }
                ToastUtil.toastLongMessage(desc);
            }

            @Override
            public void onProgress(Object progress) {
                TUIChatUtils.callbackOnProgress(iUIKitCallback, progress);
                // The progress value is cast to Integer and passed to ProgressPresenter under this
                // message's id.
                Integer data = (Integer) progress;
                ProgressPresenter.updateProgress(message.getId(), data);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String event) {

        Intent hangUpIntent = new Intent();
        switch (event) {
            case "reject"://拒绝
                hangUpIntent.putExtra("type", "reject");
                setResult(RESULT_OK, hangUpIntent);
                finish();
                break;
            case "timeout":
            // Both "timeout" and "time_out" return "time_out", and "line_busy" below returns
            // "lineBusy", so callers see a single spelling for each case.
            case "time_out"://无应答

                hangUpIntent.putExtra("type", "time_out");
                setResult(RESULT_OK, hangUpIntent);
                finish();
                break;
            case "line_busy"://忙线
                hangUpIntent.putExtra("type", "lineBusy");
                setResult(RESULT_OK, hangUpIntent);
                finish();
                break;
            case "hang_up":
                hangUpIntent.putExtra("type", "hang_up");
                setResult(RESULT_OK, hangUpIntent);
                finish();
                break;
        }
    }

    /*****************************回调********************/

    private class TRTCCloudImplListener extends TRTCCloudListener {

        /**
         * The activity is read through this weak reference in onError, and the toast is skipped
         * once it is gone.
         */
        private WeakReference<VideoCallingAct> mContext;

        public TRTCCloudImplListener(VideoCallingAct activity) {
            super();
            mContext = new WeakReference<VideoCallingAct>(activity);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.d(TAG, "onUserVideoAvailable userId " + userId + ", mUserCount " + mUserCount + ",available " + available);
            // The index check drops repeated callbacks: a user is added only once and removed only
            // if present.
            int index = mRemoteUidList.indexOf(userId);
            if (available) {
                if (index != -1) return;
                mRemoteUidList.add(userId);
                refreshRemoteVideoViews();
            } else {
                if (index == -1) return;
                mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                // Removing a user shifts later users down one slot: with [a, b, c], losing b gives
                // [a, c], so c moves to view 1 and view 2 is hidden.
                mRemoteUidList.remove(index);
                refreshRemoteVideoViews();
            }
        }

        /**
         * Starts remote video for each listed user in its slot and hides unused views; users
         * beyond the sixth get no view.
         */
        private void refreshRemoteVideoViews() {
            for (int i = 0; i < mRemoteViewList.size(); i++) {
                if (i < mRemoteUidList.size()) {
                    String strUid = mRemoteUidList.get(i);
                    mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(strUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteViewList.get(i));
                } else {
                    mRemoteViewList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onError");
            VideoCallingAct activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // Only a failure to enter the room leaves it; other errors are just shown as a
                // toast.
                if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                    activity.exitRoom();
                }
            }
        }
    }
}
