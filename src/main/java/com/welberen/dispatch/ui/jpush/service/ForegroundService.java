/*
 * Keeps the app's WebSocket connection alive from a foreground service. onCreate promotes the
 * service with a notification, starts a loop on a handler, and takes a partial wake lock. Every 3
 * seconds, while a user id is present, the loop either reconnects a closed socket or marks it
 * closed and sends a ping. A pong handled in WebSocketClient clears that mark, so a ping left
 * unanswered by the next tick leads to a reconnect. The only state shared with the socket code is
 * WebSocketClient's static closed flag.
 */
package com.welberen.dispatch.ui.jpush.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.ui.socket.WebSocketClient;

public class ForegroundService extends Service {

    private static final int NOTIFICATION_ID = 1;
    private PowerManager.WakeLock wakeLock;
    private final Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is promoted to the foreground before any work is scheduled. NOTIFICATION_ID
        // must be non-zero, because startForeground rejects an id of 0.
        startForeground(NOTIFICATION_ID, createNotification());
        startTask();
        acquireWakeLock();
    }

    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ForegroundService:WakeLock");
        // With a timeout, the lock is dropped on its own after 86,400,000 ms even if onDestroy is
        // never reached. onDestroy releases it earlier if it is still held.
        wakeLock.acquire(24 * 60 * 60 * 1000L); // 持有 WakeLock 24小时
    }

    private Notification createNotification() {
        String CHANNEL_ID = "";
        // 创建通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26 (O). On older versions
            // NotificationCompat ignores the channel id given to the builder.
            CHANNEL_ID = createNotificationChannel();
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("保活服务")
                .setContentText("应用正在运行中...")
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        return notificationBuilder.build();
    }

    private void startTask() {
        // 在这里添加需要在后台执行的定时任务或任务
        handler.postDelayed(runnable, 3 * 1000);
        if (WebSocketClient.getIsClosed()) {
            new Thread(() -> {
                // 调用连接方法
                WebSocketClient.connect(AppApplication.get("access_token", null));
            }).start();
        }
    }

    /**
     * The runnable reposts itself only while the current user has a non-empty id. Once that check
     * fails the loop stops, and in this class only onCreate, through startTask, starts it again.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 在handler中检查是否已登录，如果登陆了再执行这个循环
            if (!TextUtils.isEmpty(UserEntity.getCurUser().id)) {
                // 设置循环功能在这里
                // 如果socket连接断开了就重新连
                if (WebSocketClient.getIsClosed()) {
                    new Thread(() -> {
                        // 调用连接方法
                        WebSocketClient.connect(AppApplication.get("access_token", null));
                    }).start();
                } else { // socket没断开就测试一下是否连接正常
                    new Thread(() -> {
                        // 发送ping，收到pong后会重新标记为未断开
                        WebSocketClient.setIsClosed(true);
                        WebSocketClient.Send("{\"type\":\"ping\"}");
                    }).start();
                }
                // 间隔时间
                handler.postDelayed(runnable, 3 * 1000);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removing the pending callbacks stops the loop from running after the service is
        // destroyed.
        handler.removeCallbacks(runnable);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        String CHANNEL_ID = "com.youn";
        String CHANNEL_NAME = "ForegroundService";

        // Creating a channel whose id already exists does not fail, so repeated onCreate calls
        // reuse the same channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager service = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        service.createNotificationChannel(channel);
        return CHANNEL_ID;
    }


    public void close() {

    }
}
