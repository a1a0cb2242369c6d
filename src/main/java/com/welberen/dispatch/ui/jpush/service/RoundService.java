/*
 * Shows a small draggable overlay window and starts the WebSocket connection if the shared closed
 * flag is set. onCreate inflates the layout, adds it to the WindowManager at the top-left corner,
 * attaches the drag listener, and connects on a worker thread when needed. The drag listener holds
 * the same LayoutParams object the window was added with, so changing its x and y and calling
 * updateViewLayout is what moves the view. onDestroy takes the view off the screen.
 */
package com.welberen.dispatch.ui.jpush.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.socket.WebSocketClient;

public class RoundService extends Service {

    private View floatingView;
    private WindowManager windowManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("devSH", "进来悬浮窗");
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_round, null);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // TYPE_APPLICATION_OVERLAY is required from API 26 and TYPE_PHONE is used before it; both
        // need the overlay permission. FLAG_NOT_FOCUSABLE lets key input pass to whatever is
        // behind the overlay.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With START|TOP gravity, x and y are pixel offsets from the top-left corner of the
        // screen, which the drag arithmetic below relies on.
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = 0;
        params.y = 0;

        windowManager.addView(floatingView, params);

        floatingView.setOnTouchListener(new FloatingOnTouchListener(params));

        View closeButton = floatingView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new FloatingOnClickListener());

        if (WebSocketClient.getIsClosed()) {
            // connect blocks until the handshake ends, so it cannot run on the main thread where
            // onCreate is called.
            new Thread(() -> {
                // 调用连接方法
                WebSocketClient.connect(AppApplication.get("access_token", null));
                WebSocketClient.setIsClosed(true);

            }).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view was added in onCreate. Removing it here takes the overlay off the screen;
        // without this it would outlive the service.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Drags the overlay by remembering where the window and the finger were at ACTION_DOWN, then
     * adding the finger's raw screen offset to that start on each later event. Raw coordinates are
     * used because the view itself moves, so view-relative coordinates would shift under the
     * finger.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private WindowManager.LayoutParams params;
        private int initialX;
        private int initialY;
        private float initialTouchX;
        private float initialTouchY;

        FloatingOnTouchListener(WindowManager.LayoutParams params) {
            this.params = params;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialX = params.x;
                    initialY = params.y;
                    initialTouchX = event.getRawX();
                    initialTouchY = event.getRawY();
                    // Returning true consumes the down event; without it the view would not
                    // receive the MOVE and UP events that follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Example: the window is at x=0, the finger went down at rawX=100 and is now
                    // at rawX=150, so moveX = 0 + 50 = 50.
                    int moveX = initialX + (int) (event.getRawX() - initialTouchX);
                    int moveY = initialY + (int) (event.getRawY() - initialTouchY);
                    params.x = moveX;
                    params.y = moveY;
                    windowManager.updateViewLayout(floatingView, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    int endX = initialX + (int) (event.getRawX() - initialTouchX);
                    int endY = initialY + (int) (event.getRawY() - initialTouchY);
                    params.x = endX;
                    params.y = endY;
                    windowManager.updateViewLayout(floatingView, params);
                    return true;
            }

            // Other actions, such as ACTION_CANCEL, are not consumed and leave the window where
            // the last move put it.
            return false;
        }
    }


    private class FloatingOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
