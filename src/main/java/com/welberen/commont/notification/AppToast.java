/*
 * Shows short messages in one shared toast with a custom layout, built lazily from the application
 * context on first use. A call within 800 ms of the last shown toast updates the text but does not
 * show it again. Toast creation needs a looper thread, and Notification supplies one by posting
 * these calls to the main thread.
 */
package com.welberen.commont.notification;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;

public class AppToast {

    /**
     * mToast and mText are created together and reused for every call; mText is the text view
     * inside mToast's view.
     */
    private static Toast mToast;
    private static TextView mText;

    /**
     * Time of the last show in milliseconds. It starts at 0, so the first call always shows.
     */
    private static long showTime;

    public static void showText(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mToast == null) {
            LayoutInflater inflater = (LayoutInflater) AppApplication
                    .sContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            FrameLayout toastViewFrame = new FrameLayout(AppApplication.sContext);
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            toastViewFrame.setLayoutParams(fl);
            // Passing the frame as the parent with attachToRoot false lets the layout's root
            // params resolve without adding the view to the frame.
            View view = inflater.inflate(R.layout.view_toast, toastViewFrame, false);
            mText = view.findViewById(R.id.tv_my_toast);
            mToast = new Toast(AppApplication.sContext);
            mToast.setView(view);
            mToast.setDuration(Toast.LENGTH_SHORT);
            // Lifts the toast from the bottom edge by a third of the display height; a display
            // 2400 px high gives an 800 px offset.
            mToast.setGravity(Gravity.BOTTOM, 0, AppApplication.getDisplayHeight() / 3);
        }
        mText.setText(msg);
        long time = System.currentTimeMillis();
        // Example: after a show at t=1000, a call at t=1500 only swaps the text, and a call at
        // t=1800 shows again. The text is set before this check, so a skipped call still changes
        // what an on-screen toast displays.
        if (showTime + 800 <= time) {
            showTime = time;
            mToast.show();
        }
    }
}
