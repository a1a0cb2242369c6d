/*
 * Process-wide state: static fields shared by screens and services, the current user restored from
 * the "user" preference file, get and set helpers for the default preference file, and a cached
 * display size. onCreate stores the instance, applies an optional API URL override, records the
 * screen size, restores the user and starts push and download setup when is_installed is false.
 * The static preference and string helpers all go through instance, so they fail if called before
 * onCreate.
 */
package com.welberen.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocation;
import com.liulishuo.filedownloader.FileDownloader;
import com.welberen.commont.https.api.RequestConfig;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.dispatch.config.AppConfig;
import com.welberen.dispatch.config.StringConfig;
import com.welberen.dispatch.entity.AudioEntity;
import com.welberen.dispatch.entity.GroupInfoEntity;
import com.welberen.dispatch.entity.UserEntity;

import java.util.ArrayList;

/**
 * 应用入口：全局状态、偏好设置、当前用户（保存在 user.pref，重启后恢复）。
 */
public class AppApplication extends Application {

    /**
     * Assigned in onCreate; getSettings, getPreferences and getStringById all use it.
     */
    private static AppApplication instance;
    public static Context sContext;

    //最近一次定位结果，未定位时为空位置（省份为空）
    public static AMapLocation aMapLocation;
    //语音提示列表
    public static ArrayList<AudioEntity> audioList = new ArrayList<>();
    /**
     * The single instance; BaseActivity forwards every permission result to it.
     */
    public static PermissionUtils permissionUtils = new PermissionUtils();
    public static boolean isSocket;
    public static int is_report;

    //来电数据（WebSocketClient 写入，悬浮窗服务读取）
    public static int room_id;
    public static String callerName = "";
    public static String callerIcon = "";
    public static String group_name = "";
    public static String role_name = "";
    public static GroupInfoEntity groupInfoEntity;

    /**
     * In pixels; set in onCreate and refreshed by saveDisplaySize.
     */
    private static int displayWidth, displayHeight;

    /**
     * Volatile so other threads see a user set by setCurUser. Never null: it starts empty and is
     * replaced by an empty user on logout.
     */
    private volatile UserEntity curUser = new UserEntity();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sContext = getApplicationContext();
        aMapLocation = new AMapLocation("");

        //接口地址可由运行参数 api.url 指定
        String apiUrl = System.getProperty("api.url");
        // Without the property, or with an empty value, RequestConfig's default URL stays.
        if (!TextUtils.isEmpty(apiUrl)) {
            RequestConfig.DEFAULT_API_URL = apiUrl;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;

        //恢复上次登录的用户
        SharedPreferences sp = getPreferences(AppConfig.USER);
        // Each field falls back to "" or 0, so on first launch the user has an empty id.
        UserEntity user = new UserEntity();
        user.id = sp.getString(StringConfig.KEY_USER_UID, "");
        user.nickname = sp.getString(StringConfig.KEY_USER_NICKNAME, "");
        user.avatar = sp.getString(StringConfig.KEY_USER_AVATAR, "");
        user.mobile = sp.getString(StringConfig.MOBILE, "");
        user.status = sp.getInt(StringConfig.STATUS, 0);
        curUser = user;

        //已同意隐私政策：直接初始化依赖同意的服务
        if (!get("is_installed", true)) {
            // is_installed reads true when it was never stored, so a first launch skips both calls
            // here.
            setJPush();
            initFileDownloadManager();
        }
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * 当前用户，未登录时为空用户（id 为空），不会为 null
     */
    public UserEntity getCurUser() {
        return curUser;
    }

    /**
     * 保存当前用户；null 表示退出登录
     */
    public void setCurUser(UserEntity user) {
        SharedPreferences.Editor editor = getPreferences(AppConfig.USER).edit();
        if (user == null) {
            curUser = new UserEntity();
            // Clears the whole user file, including keys not written by this method.
            editor.clear();
        } else {
            curUser = user;
            editor.putString(StringConfig.KEY_USER_UID, user.id);
            editor.putString(StringConfig.KEY_USER_NICKNAME, user.nickname);
            editor.putString(StringConfig.KEY_USER_AVATAR, user.avatar);
            editor.putString(StringConfig.MOBILE, user.mobile);
            editor.putInt(StringConfig.STATUS, user.status);
        }
        // The in-memory user is already set; apply writes the file in the background.
        editor.apply();
    }

    /**
     * 极光推送初始化。推送替身只保存别名（登录时设置），此处无需其他设置
     */
    public void setJPush() {
    }

    /**
     * 文件下载初始化
     */
    public void initFileDownloadManager() {
        FileDownloader.setupOnApplicationOnCreate(this);
    }

    /*
     * 偏好设置
     * */
    private static SharedPreferences getSettings() {
        // Same file name as Android's default shared preferences for this package.
        return instance.getSharedPreferences(instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return getSettings().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getSettings().getBoolean(key, defValue);
    }

    public static void set(String key, String value) {
        getSettings().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        getSettings().edit().putBoolean(key, value).apply();
    }

    public static SharedPreferences getPreferences(String name) {
        return instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getStringById(int resId) {
        return instance.getString(resId);
    }

    /*
     * 屏幕尺寸
     * */
    public static void saveDisplaySize(Activity activity) {
        // Reads the given activity's metrics, so a call after rotation stores the new width and
        // height.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }

    public static int getDisplayHeight() {
        return displayHeight;
    }
}
