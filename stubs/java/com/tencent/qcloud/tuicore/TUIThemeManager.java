// Stand-in for the Tencent IM UI kit's TUIThemeManager: keeps the chosen theme; also records the
// application context for TUILogin.getAppContext.
package com.tencent.qcloud.tuicore;

import android.content.Context;

public class TUIThemeManager {

    private static final TUIThemeManager INSTANCE = new TUIThemeManager();

    private int theme;

    public static TUIThemeManager getInstance() {
        return INSTANCE;
    }

    public void changeTheme(Context context, int theme) {
        TUILogin.remember(context);
        this.theme = theme;
    }
}
