/*
 * Runs a group video call screen: it reads the room id, own user id and invitee list from the
 * intent extras, builds a grid of video tiles three to a row, announces the call over the
 * WebSocket client, and joins the TRTC room with camera and microphone once permissions are
 * granted. A TRTC listener tracks which remote users publish video and redraws the tiles. Which
 * tile holds the local preview and each remote stream depends on whether the current user id
 * equals the room id (caller) or not (callee). Hang-up comes from the button, the back-press
 * dialog or an "end_call" EventBus string. onDestroy leaves the room and destroys the shared TRTC
 * instance.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.utils.GenerateTestUserSig;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.GroupInfoEntity;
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

/**
 * 音视频通话 界面
 */
public class VideoGroupCallingAct extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VideoCallingAct";
    //TRTC 应用的 SDKAppID
    private static final int SDK_APP_ID = 0;
    /**
     * Camera choice passed to startLocalPreview and switchCamera; true means the front camera.
     */
    private boolean mIsFrontCamera = true;
    /**
     * True while muteVideo has stopped the local preview; the placeholder then covers the local
     * tile.
     */
    private boolean mIsVideoMuted = false;
    private int mUserCount = 0;
    /**
     * Room id kept as a string; enterRoom parses it as an int, and comparing it with the current
     * user id decides the caller or callee role.
     */
    private String mRoomId = "";  //房间号
    private String type;
    private String event_type;
    private String mUserId = "";
    /**
     * Ids of the other invited users; sent as to_user_ids in every WebSocket message and used to
     * size the tile grid.
     */
    private ArrayList<String> mUserIdList = new ArrayList<>();
    private FloatingView mFloatingView;
    /**
     * True means the speakerphone route is in use; audioRoute flips it on each call.
     */
    private boolean mAudioRouteFlag = true;
    /**
     * Video views in tile order, three appended per inflated row; index i pairs with index i of
     * mRlList.
     */
    private List<TXCloudVideoView> mRemoteViewList;
    private ArrayList<TXCloudVideoView> videoList = new ArrayList<>();
    /**
     * Remote users currently publishing video, in arrival order, each at most once; maintained by
     * onUserVideoAvailable.
     */
    private ArrayList<String> mRemoteUidList;
    /**
     * Request code used when the overlay permission settings screen is opened for a result.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 1234;


    /**
     * Placeholder layout for each tile; GONE reveals the video beneath it, VISIBLE or INVISIBLE
     * hides the tile.
     */
    private List<RelativeLayout> mRlList;
    private boolean mIsAudioMuted = false;


    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.img_hang_up)
    ImageView img_hang_up;
    @BindView(R.id.img_shot)
    ImageView img_shot;
    @BindView(R.id.img_voice)
    ImageView img_voice;
    @BindView(R.id.img_yuyin)
    ImageView img_yuyin;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    private TRTCCloud mTRTCCloud;
    private TXDeviceManager mTXDeviceManager;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_group_calling);
        // Binding has to follow setContentView so the @BindView fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);

    }

    /**
     * 视频通话时屏幕不关闭，防止挂断时候 视频通话
     */
    @Override
    protected void setView() {
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        // The status bar is translucent and content draws beneath it, so the title bar is padded
        // down by the status bar height.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        //注册EventBus
        EventBus.getDefault().register(this);
        // Without extras the screen finishes at once, and the tile lists are never created.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRoomId = bundle.getString("roomId");
            Log.e("logtagA", "当前房间ID：" + mRoomId);
            mUserId = bundle.getString("userId");
            mUserIdList = bundle.getStringArrayList("mUserIdList");

            // Defaults apply when the extras carry no type or event_type.
            type = bundle.getString("type", "group_call");
            event_type = bundle.getString("event_type", "call");

            mRemoteUidList = new ArrayList<>();
            mRemoteViewList = new ArrayList<>();
            mRlList = new ArrayList<>();
            // Rows needed equal ceil((invitees + 1) / 3). Example: 4 invitees give 5 participants;
            // 5 / 3 = 1, and 1 * 3 < 5, so size becomes 2 rows with 6 tiles.
            int size = (mUserIdList.size() + 1) / 3;
            if ((size * 3) < (mUserIdList.size() + 1)) {
                size++;
            }
            for (int i = 0; i < size; i++) {
                addVideoView();
            }
            for (int i = 0; i < mRemoteViewList.size(); i++) {
                // Tiles whose index is greater than the invitee count are set INVISIBLE, so they
                // keep their space in the row. With 4 invitees and 6 tiles, only index 5 is
                // hidden.
                if (i > mUserIdList.size()) {
                    mRemoteViewList.get(i).setVisibility(View.INVISIBLE);
                    mRlList.get(i).setVisibility(View.INVISIBLE);
                }
            }
            // The call announcement is serialized with Gson and sent off the main thread. It
            // carries type, event_type, the invitee list and the room id.
            new Thread(() -> {
                GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
                groupInfoEntity.type = type;
                groupInfoEntity.data.event_type = event_type;
                groupInfoEntity.data.to_user_ids = mUserIdList;
                groupInfoEntity.data.room_id = mRoomId;
                String json = new Gson().toJson(groupInfoEntity);
                Log.e("logtagB", "发送json:" + json);
                WebSocketClient.Send(json);
            }).start();
        } else {
            finish();
        }

        //初始化画中画布局 浮窗
        mFloatingView = new FloatingView(getApplicationContext(), R.layout.videocall_view_floating_default);
        // Popup item clicks from the floating window arrive at this activity's onClick, where
        // iv_return reopens this screen.
        mFloatingView.setPopupWindow(R.layout.videocall_popup_layout);
        mFloatingView.setOnPopupItemClickListener(this);

        //申请权限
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
        // Only these four views are wired here; iv_return clicks reach onClick through the
        // floating window's popup.
        img_hang_up.setOnClickListener(this);
        img_shot.setOnClickListener(this);
        img_voice.setOnClickListener(this);
        img_yuyin.setOnClickListener(this);
    }


    /**
     * Inflates one row of three tiles and appends its views and placeholders to the two lists in
     * the same order, so index i of each list refers to the same tile. Both lists must exist
     * before this is called.
     */
    public void addVideoView() {
        View video = View.inflate(this, R.layout.item_video, null);


        TXCloudVideoView video1 = video.findViewById(R.id.txcvv_video1);
        TXCloudVideoView video2 = video.findViewById(R.id.txcvv_video2);
        TXCloudVideoView video3 = video.findViewById(R.id.txcvv_video3);


        RelativeLayout rl_video1 = video.findViewById(R.id.rl_video1);
        RelativeLayout rl_video2 = video.findViewById(R.id.rl_video2);
        RelativeLayout rl_video3 = video.findViewById(R.id.rl_video3);


        mRlList.add(rl_video1);
        mRlList.add(rl_video2);
        mRlList.add(rl_video3);
        mRemoteViewList.add(video1);
        mRemoteViewList.add(video2);
        mRemoteViewList.add(video3);


        ll_video.addView(video);
    }


    private void enterRoom() {

        // The shared instance is reused until exitRoom destroys it.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        // The listener is set before enterRoom so no room callback is missed.
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();



        trtcParams.sdkAppId = SDK_APP_ID;
        trtcParams.userId = UserEntity.getCurUser().id;
        // The room id must be numeric; parseInt throws NumberFormatException otherwise.
        trtcParams.roomId = Integer.parseInt(mRoomId);
        // The user signature is computed from the user id by GenerateTestUserSig.
        String userSig = GenerateTestUserSig.genTestUserSig(trtcParams.userId);
        trtcParams.userSig = userSig;
        // The caller's own preview goes into tile 0, and the callee's into tile 1, because tile 0
        // is kept for the caller's stream. The placeholder over that tile is set GONE so the
        // preview shows.
        if (mRoomId.equals(UserEntity.getCurUser().id)) { //主动呼叫
            mRlList.get(0).setVisibility(View.GONE);
            mTRTCCloud.startLocalPreview(mIsFrontCamera, mRemoteViewList.get(0));
            mTRTCCloud.startLocalAudio(1);
            mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        } else { //被动呼叫
            mRlList.get(1).setVisibility(View.GONE);
            mTRTCCloud.startLocalPreview(mIsFrontCamera, mRemoteViewList.get(1));
            mTRTCCloud.startLocalAudio(1);
            mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        }
    }


    /**
     * An inner class, so it reads the activity's fields directly; the weak reference is used only
     * by onError.
     */
    private class TRTCCloudImplListener extends TRTCCloudListener {
        private WeakReference<VideoGroupCallingAct> mContext;

        public TRTCCloudImplListener(VideoGroupCallingAct activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            int index = mRemoteUidList.indexOf(userId);
            Log.e("logtagBuio", "视频回调：" + index + "::" + available + "::" + userId);
            // Duplicate "available" events and "unavailable" events for untracked users return
            // early, so each user stays in mRemoteUidList at most once.
            if (available) {
                if (index != -1) {
                    return;
                }
                mRemoteUidList.add(userId);
                refreshRemoteVideoViews();
            } else {
                if (index == -1) {
                    return;
                }

                // Rendering stops before the id leaves the list; the tiles are then reassigned
                // from the shorter list.
                mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                mRemoteUidList.remove(index);
                refreshRemoteVideoViews();

            }
        }


        /**
         * Redraws the tiles from mRemoteUidList. For the caller, tile 0 is the local preview and
         * tile i holds remote user i-1. For a callee, tile 0 holds the caller, tile 1 is the local
         * preview, and tiles 2 onward hold the other remote users in list order.
         */
        private void refreshRemoteVideoViews() {
            if (mRoomId.equals(UserEntity.getCurUser().id)) { //发起方
                // For invitee i, tile i+1 is shown when i is below the tile count. Example: 2
                // invitees and 3 tiles make tiles 1 and 2 visible.
                for (int i = 0; i < mUserIdList.size(); i++) {
                    if (i < mRemoteViewList.size()) {
                        mRlList.get(i + 1).setVisibility(View.VISIBLE);
                        mRemoteViewList.get(i + 1).setVisibility(View.VISIBLE);
                    } else {
                        mRlList.get(i + 1).setVisibility(View.INVISIBLE);
                        mRemoteViewList.get(i + 1).setVisibility(View.INVISIBLE);
                    }
                }
                // Remote user i-1 is bound to tile i and its placeholder removed; with [a, b], a
                // goes to tile 1 and b to tile 2. Tiles beyond the list keep their placeholders.
                for (int i = 1; i < mRemoteViewList.size(); i++) {
                    if ((i - 1) < mRemoteUidList.size()) {
                        mRlList.get(i).setVisibility(View.GONE);
                        String userId = mRemoteUidList.get(i - 1);
                        mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteViewList.get(i));
                    }
                }
            } else { //接收方
                //同步对方
                mTRTCCloud.startRemoteView(mRoomId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteViewList.get(0));
                //对方是否已有画面，决定是否显示占位布局
                if (mRemoteUidList.contains(mRoomId)) {  //已在房间中
                    // The caller's stream is bound to tile 0 by room id before it is reported, but
                    // the placeholder is only removed once the caller appears in mRemoteUidList.
                    mRlList.get(0).setVisibility(View.GONE);
                } else {
                    mRlList.get(0).setVisibility(View.VISIBLE);
                }
                //开启远端画面
                for (int i = 0; i < mUserIdList.size(); i++) {
                    if (i < mRemoteViewList.size()) {
                        // Tile 1 is the callee's own preview, so its placeholder stays GONE; the
                        // other invitee tiles show placeholders until their stream is bound.
                        if (i == 0) {
                            mRlList.get(i + 1).setVisibility(View.GONE);
                            mRemoteViewList.get(i + 1).setVisibility(View.VISIBLE);
                        } else {
                            mRlList.get(i + 1).setVisibility(View.VISIBLE);
                            mRemoteViewList.get(i + 1).setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRlList.get(i + 1).setVisibility(View.INVISIBLE);
                        mRemoteViewList.get(i + 1).setVisibility(View.INVISIBLE);
                    }
                }
                // k counts the remote users other than the caller, and each one goes to tile k+2.
                // Example: [roomId, u5, u7] puts u5 in tile 2 and u7 in tile 3.
                int k = 0;
                for (int i = 0; i < mRemoteUidList.size(); i++) {
                    if (!mRemoteUidList.get(i).equals(mRoomId)) {
                        mRlList.get(k + 2).setVisibility(View.GONE);
                        String userId = mRemoteUidList.get(i);
                        mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteViewList.get(k + 2));
                        k++;
                    }

                }


            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // The weak reference may already be cleared; errors are shown only while the activity
            // is still reachable.
            VideoGroupCallingAct activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // Only a failed room entry leaves the room; other errors are just shown.
                if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                    activity.exitRoom();
                }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; a confirmation dialog asks first.
        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.setContent("当前视频通话中，关闭页面将挂断通话，是否确定关闭？");
        tipsDialog.setOnButtonClickChangeListenr(new BaseDialog.OnButtonClickChangeListener() {
            @Override
            public void onClickCancel() {
                tipsDialog.dismissDialog();
            }

            @Override
            public void onClickSure() {
                tipsDialog.dismissDialog();
                // On confirm, hang_up is sent to all invitees on a background thread and the
                // screen finishes; onDestroy then leaves the room. No result intent is set on this
                // path.
                new Thread(() -> {
                    //发送挂断电话通知（关闭界面，挂断通话）
                    GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
                    groupInfoEntity.type = "group_call";
                    groupInfoEntity.data.event_type = "hang_up";
                    groupInfoEntity.data.to_user_ids = mUserIdList;
                    groupInfoEntity.data.room_id = mRoomId;
                    String json = new Gson().toJson(groupInfoEntity);
                    WebSocketClient.Send(json);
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
        // The floating window is dismissed before the room is left.
        if (mFloatingView != null && mFloatingView.isShown()) {
            mFloatingView.dismiss();
        }
        // exitRoom runs before EventBus is unregistered.
        exitRoom();

        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    private void exitRoom() {
        // Capture stops before leaving, and the listener is detached so no callback reaches a
        // destroyed activity. If onError already exited, the null check skips the SDK calls, but
        // destroySharedInstance still runs each time.
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen closes the floating window.
        if (mFloatingView != null && mFloatingView.isShown()) {
            mFloatingView.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                //回到视频通话界面
                floatViewClick();
                break;
            case R.id.img_hang_up:
                // hang_up is sent to all invitees off the main thread, and a result with type
                // "hang_up" goes back to the activity that started this one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
                        groupInfoEntity.type = "group_call";
                        groupInfoEntity.data.event_type = "hang_up";
                        groupInfoEntity.data.to_user_ids = mUserIdList;
                        groupInfoEntity.data.room_id = mRoomId;
                        String json = new Gson().toJson(groupInfoEntity);
                        WebSocketClient.Send(json);
                    }
                }).start();
                Intent intent = new Intent();
                intent.putExtra("type", "hang_up");
                setResult(RESULT_OK, intent);

                finish();
                break;

            case R.id.img_shot: //切换摄像头
                switchCamera();
                break;
            case R.id.img_voice: //开启本地视频
                muteVideo();
                break;
            case R.id.img_yuyin: //开启关闭声音
                muteAudio();
                break;
            default:
                break;
        }
    }

    /**
     * 开启关闭声音
     */
    private void muteAudio() {
        if (mTRTCCloud == null) return; //未进房或已退房
        // The flag and the icon change together with the mute call, so the image always reflects
        // the current send state.
        if (!mIsAudioMuted) { //开着 需要进行关闭
            mIsAudioMuted = true;
            mTRTCCloud.muteLocalAudio(true);
            img_yuyin.setImageResource(R.drawable.ic_yuyin_n);
        } else { //关着 需要进行开启打开
            mIsAudioMuted = false;
            mTRTCCloud.muteLocalAudio(false);
            img_yuyin.setImageResource(R.drawable.ic_yuyin_y);

        }
    }

    /**
     * 最小化悬浮窗点击事件
     */
    private void floatViewClick() {
        // SINGLE_TOP with CLEAR_TOP brings the running instance forward instead of stacking a new
        // one; a failure to start is printed and ignored.
        Intent intent = new Intent(this, VideoGroupCallingAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启关闭视频
     */
    private void muteVideo() {
        if (mTRTCCloud == null) return; //未进房或已退房
        // The flag flips first, then the placeholder over the local tile covers it while muted.
        // The tile is chosen as in enterRoom: tile 0 for the caller, tile 1 for a callee.
        mIsVideoMuted = !mIsVideoMuted;
        if (UserEntity.getCurUser().id.equals(mRoomId)) {
            //发起方
            mRlList.get(0).setVisibility(mIsVideoMuted ? View.VISIBLE : View.GONE);
            if (mIsVideoMuted) {
                mTRTCCloud.stopLocalPreview();
            } else {
                mTRTCCloud.startLocalPreview(mIsFrontCamera, mRemoteViewList.get(0));
            }
        } else {
            mRlList.get(1).setVisibility(mIsVideoMuted ? View.VISIBLE : View.GONE);
            if (mIsVideoMuted) {
                mTRTCCloud.stopLocalPreview();
            } else {
                mTRTCCloud.startLocalPreview(mIsFrontCamera, mRemoteViewList.get(1));
            }
        }

    }


    /**
     * 前置  后置摄像头之间的切换
     */
    private void switchCamera() {
        if (mTRTCCloud == null) return; //未进房或已退房
        // The flag flips before the call, so it always names the camera now in use.
        mIsFrontCamera = !mIsFrontCamera;
        mTXDeviceManager.switchCamera(mIsFrontCamera);
    }

    private void audioRoute() {
        if (mTRTCCloud == null) return; //未进房或已退房
        // When the flag is true the speaker is active, so this call moves audio to the earpiece;
        // the next call moves it back.
        if (mAudioRouteFlag) {
            mAudioRouteFlag = false; //听筒播放
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
        } else {
            mAudioRouteFlag = true; //扬声器播放
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
        }
    }

    /**
     * 高于 Android 7.0 时需要动态申请悬浮窗权限
     */
    public void requestDrawOverLays() {
        // Overlay permission is checked only above API level N. When it is not granted, the
        // settings page for this package opens and the floating window is not shown on that path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } else {
                showFloatingView();
            }
        } else {
            //Android 7.0 及以下，不用动态申请悬浮窗权限
            showFloatingView();
        }
    }


    private void showFloatingView() {
        // Shown only while in a room and not already visible; the popup listener is attached again
        // each time.
        if (mFloatingView != null && !mFloatingView.isShown() && mTRTCCloud != null) {
            mFloatingView.show();
            mFloatingView.setOnPopupItemClickListener(this);
        }
    }


    /**
     * 发送C2C消息
     */
    private String sendMessage(final TUIMessageBean messageBean, boolean onlineUserOnly, final IUIKitCallback<TUIMessageBean> callback) {
        // Each send creates a new presenter and registers its listeners before sending; the
        // presenter's return value is passed straight through.
        C2CChatPresenter c2CChatPresenter = new C2CChatPresenter();
        c2CChatPresenter.initListener();
        return c2CChatPresenter.sendMessage(messageBean, onlineUserOnly, false, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                TUIChatUtils.callbackOnSuccess(callback, data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The caller's callback is notified before the toast; for that code on a message
                // needing a read receipt, the toast uses the localized text instead of errMsg.
                TUIChatUtils.callbackOnError(callback, errCode, errMsg);
                //7013：当前套餐不支持该接口
                if (errCode == 7013 && messageBean.isNeedReadReceipt()) {
                    errMsg = getResources().getString(R.string.chat_message_read_receipt) + getResources().getString(R.string.TUIKitErrorUnsupporInterfaceSuffix);
                }
                ToastUtil.toastLongMessage(errMsg);
            }

            @Override
            public void onProgress(Object data) {
                TUIChatUtils.callbackOnProgress(callback, data);
                // The progress value is cast to int, so the presenter must report it as an
                // Integer.
                ProgressPresenter.updateProgress(messageBean.getId(), (int) data);
            }
        });
    }

   //接收eventbus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        // Only "end_call" acts: it returns the same hang_up result as the button but sends
        // nothing; any other string is ignored.
        Intent intent = new Intent();
        switch (message) {
            case "end_call":
                intent.putExtra("type", "hang_up");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

}
