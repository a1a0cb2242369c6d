// Stand-in for the Tencent IM UI kit's TUILogin. There is no IM cloud here: login keeps the user
// id and the application context and reports success; logout clears the user id.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    private static Context appContext;
    private static String userId;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        remember(context);
        TUILogin.userId = userId;
        if (callback != null) callback.onSuccess();
    }

    public static void logout(TUICallback callback) {
        userId = null;
        if (callback != null) callback.onSuccess();
    }

    public static String getUserId() {
        return userId;
    }

    /** The application context given at login, or at TUIThemeManager.changeTheme before that. */
    public static Context getAppContext() {
        return appContext;
    }

    static void remember(Context context) {
        if (context != null) appContext = context.getApplicationContext();
    }
}
