/*
 * Posts toast requests to a main-thread handler, so any thread can show a message. The int
 * overload resolves its string resource id inside the posted task, on the main thread.
 */
package com.welberen.commont.notification;

import android.os.Handler;
import android.os.Looper;

import com.welberen.dispatch.AppApplication;

public class Notification {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void showToastMsg(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppToast.showText(msg);
            }
        });
    }

    public static void showToastMsg(final int id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AppToast.showText(AppApplication.getStringById(id));
            }
        });
    }
}
