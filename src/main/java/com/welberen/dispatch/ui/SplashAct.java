/*
 * Splash screen that records the display size, then after a two-second delay opens the main screen
 * for a logged-in user or the login screen otherwise, and finishes itself.
 */
package com.welberen.dispatch.ui;

import android.os.Build;
import android.os.Handler;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.UserEntity;

/**
 * 启动界面
 */
public class SplashAct extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void setView() {
        AppApplication.saveDisplaySize(SplashAct.this);

        // The translucent, light status bar is applied only on Android 6.0 (API 23) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(SplashAct.this, 0, null);
            StatusBarUtil.StatusBarLightMode(SplashAct.this, true);
        }
        // The runnable fires 2000 ms later on this thread's looper. Finishing after starting the
        // next screen keeps back from returning to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back on the splash has already closed the app: open nothing.
                if (isFinishing()) {
                    return;
                }
                if (UserEntity.isLogin()) {
                    startIntent(MainAct.class);
                } else {
                    startIntent(LoginAct.class);
                }
                finish();
            }
        }, 2000);
    }

    @Override
    protected void setListener() {

    }
}
