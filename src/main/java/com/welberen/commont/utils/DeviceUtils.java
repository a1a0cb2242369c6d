/*
 * Reads device and package details through AppApplication's instance, so every method needs
 * AppApplication.onCreate to have run. getDeviceId prefers ANDROID_ID and falls back to a random
 * id kept in the app's preferences; the version methods read this package's PackageInfo and return
 * 0 or "" when it cannot be found.
 */
package com.welberen.commont.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.welberen.dispatch.AppApplication;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    /**
     * 设备唯一标识，作为请求头 Client-Id
     * ANDROID_ID when the system has one; otherwise a random id made once and kept in the
     * preferences, so the value stays the same across launches.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = AppApplication.get("device_id", "");
            if (TextUtils.isEmpty(id)) {
                // A random UUID with its dashes removed, i.e. 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                // Saved under "device_id" in the default preferences, so it changes only when the
                // app's data is cleared.
                AppApplication.set("device_id", id);
            }
        }
        return id;
    }

    /**
     * 当前版本号，读取失败时为0
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前版本名称，读取失败时为空
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            AppApplication app = AppApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed; callers see the 0 or "" fallbacks instead.
            e.printStackTrace();
            return null;
        }
    }
}
