package com.welberen.dispatch.ui.jpush.dialog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.CloseEntity;
import com.welberen.dispatch.entity.InfoEntity;
import com.welberen.dispatch.ui.VideoCallingAct;
import com.welberen.dispatch.ui.socket.WebSocketClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单聊来电悬浮窗. Shows the caller stored in AppApplication (callerName, callerIcon, group_name,
 * role_name, room_id) in an overlay at the top of the screen, like RoundService. 接听 opens
 * VideoCallingAct, 拒绝 sends reject to the caller; both stop the service, and so does a
 * CloseEntity from the caller. The room id is the caller's user id.
 */
public class FloatingWindowService extends Service {

    private View floatingView;
    private WindowManager windowManager;
    private OnInfoListener mListener;

    @Override
    public void onCreate() {
        super.onCreate();
        floatingView = LayoutInflater.from(this).inflate(R.layout.view_floating_call, null);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(floatingView, params);

        floatingView.findViewById(R.id.tv_answer).setOnClickListener(v -> {
            if (mListener != null) mListener.answer();
            answer();
            stopSelf();
        });
        floatingView.findViewById(R.id.tv_reject).setOnClickListener(v -> {
            if (mListener != null) mListener.hangUp();
            reject();
            stopSelf();
        });
        EventBus.getDefault().register(this);
    }

    /**
     * Runs for every start, so a new call while the window is up shows the new caller.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((TextView) floatingView.findViewById(R.id.tv_name)).setText(AppApplication.callerName);
        ((TextView) floatingView.findViewById(R.id.tv_role_name)).setText(AppApplication.group_name + " " + AppApplication.role_name);
        ((TextView) floatingView.findViewById(R.id.tv_tips)).setText(getTips());
        Glide.with(this).load(AppApplication.callerIcon).apply(new RequestOptions().error(R.drawable.ic_default_img)).into((ImageView) floatingView.findViewById(R.id.img_portrait));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //对方挂断、拒绝、超时或忙线时关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseEntity entity) {
        if (isEnd(entity)) {
            stopSelf();
        }
    }

    protected String getTips() {
        return "邀请您进行视频通话";
    }

    protected boolean isEnd(CloseEntity entity) {
        return "one_to_one".equals(entity.callType);
    }

    /**
     * userId is the caller, so VideoCallingAct sends "answer" to the caller on opening (a guess at
     * the event name; the caller ignores it) and its hang-up reaches the caller.
     */
    protected void answer() {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", String.valueOf(AppApplication.room_id));
        bundle.putString("userId", String.valueOf(AppApplication.room_id));
        bundle.putString("type", "one_to_one");
        bundle.putString("event_type", "answer");
        Intent intent = new Intent(this, VideoCallingAct.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void reject() {
        String roomId = String.valueOf(AppApplication.room_id);
        new Thread(() -> {
            InfoEntity infoEntity = new InfoEntity();
            infoEntity.type = "one_to_one";
            infoEntity.data.event_type = "reject";
            infoEntity.data.to_user_id = roomId;
            infoEntity.data.room_id = roomId;
            WebSocketClient.Send(new Gson().toJson(infoEntity));
        }).start();
    }

    /**
     * Only a listener set on the running instance is called; WebSocketClient sets it on an
     * instance the system never runs.
     */
    public void setInfoListener(OnInfoListener listener) {
        this.mListener = listener;
    }

    public interface OnInfoListener {
        void hangUp();

        void answer();
    }
}
