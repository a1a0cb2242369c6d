// Stand-in for the Tencent IM UI kit's ToastUtil.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Drops the message while no context is remembered.
 */
public class ToastUtil {

    public static void toastLongMessage(String message) {
        Context context = TUILogin.getAppContext();
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
