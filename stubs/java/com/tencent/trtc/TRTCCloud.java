// Stand-in for the TRTC SDK's TRTCCloud. There is no video cloud here: it keeps the room, camera
// and audio state, renders nothing, and answers enterRoom through the listener on the main thread
// (onEnterRoom with the elapsed ms, or onError ERR_ROOM_ENTER_FAIL when user id or room id is
// unusable). No remote user ever joins.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.TXLiteAVCode;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {

    private static TRTCCloud instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private TXCloudVideoView localView;
    private boolean frontCamera, audioOn, audioMuted;

    /**
     * The context is ignored in this stub, while the SDK's sharedInstance uses it to set up its
     * engine.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) instance.handler.removeCallbacksAndMessages(null);
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        // Only the user id and room id are checked here; sdkAppId and userSig are ignored, whereas
        // the SDK fails the room entry when the signature does not match the app.
        boolean ok = params != null && !TextUtils.isEmpty(params.userId) && params.roomId > 0;
        this.params = ok ? params : null;
        handler.post(() -> {
            if (listener == null) return;
            if (ok) {
                listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            } else {
                listener.onEnterRoom(TXLiteAVCode.ERR_ROOM_ENTER_FAIL);
                listener.onError(TXLiteAVCode.ERR_ROOM_ENTER_FAIL, "进房失败", new Bundle());
            }
        });
    }

    public void exitRoom() {
        handler.removeCallbacksAndMessages(null);
        params = null;
        remoteViews.clear();
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
    }

    public void startLocalAudio(int quality) {
        audioOn = true;
    }

    public void stopLocalAudio() {
        audioOn = false;
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
    }
}
