/*
 * Holds app-wide fixed strings: a target-OS tag, a preference file name, request header names, a
 * charset name and file-system paths built once when the class initializes. Directory paths end
 * with File.separator so a file name can be appended directly, while DOWNLOAD_PATH,
 * APP_DEFAULT_IMAGE_AVATAR and DRAFTS are full file paths. The private constructor keeps the class
 * from being instantiated outside itself.
 */
package com.welberen.dispatch.config;

import android.os.Environment;

import com.welberen.dispatch.AppApplication;

import java.io.File;

/**
 * application hard code and param config
 */
public final class AppConfig {

    /*Config*/
    public static final String APP_TARGET_OS = "android";

    public static final String META_DATA = "UMENG_CHANNEL";
    public static final String USER = "user.pref";

//头部


    public static final String AUTHORIZATION = "Authorization";
    public static final String ClientId = "Client-Id";
    public static final String LANGUAGE = "language";
    public static final String DEVICE_ID = "Device-Id";

    public static final String FORMAT_CODE = "utf-8";
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_CHANNEL_KEY = "channel";
    public static final String HEADER_VERSION_KEY = "version";
    public static final String HEADER_DEVICE_KEY = "device";
    public static final String HEADER_TARGET_KEY = "target";
    public static final String HEADER_LOGIN_KEY = "user-session";
    public static final String HEADER_MODEL = "model";
    public static final String HEADER_SCREEN_KEY = "user-screen";
    public static final String HEADER_TIME_KEY = "now-time";

    /**
     * Concatenating the File returned by getExternalStorageDirectory() uses its path string. If
     * that path were /sdcard, this would be /sdcard/zhucunguanli/ and DOWNLOAD_PATH would be
     * /sdcard/zhucunguanli/apk/xiaoyinshi.apk.
     */
    public static final String DEFAULT_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "zhucunguanli" + File.separator;

    public static final String DOWNLOAD_PATH = DEFAULT_FILE_PATH + "apk" + File.separator + "xiaoyinshi.apk";

    public static final String IMAGE_PATH = DEFAULT_FILE_PATH + "images" + File.separator;
    public static final String VIDEO_PATH = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "xiaoyinshi" + File.separator;
    /**
     * The qualified AppConfig.IMAGE_PATH would compile even as a forward reference. Static fields
     * initialize in textual order, so this line must stay below IMAGE_PATH or it would read null
     * and build a path starting with "null".
     */
    public static final String APP_DEFAULT_IMAGE_AVATAR = AppConfig.IMAGE_PATH + "user_mine_avatar.jpg";
    /**
     * Every non-constant field here is computed when the class initializes.
     * AppApplication.getInstance() must therefore already return the running instance the first
     * time such a field is read. Only MUSIC_PATH and IMAGE_SAVE sit under app-internal storage;
     * the other paths sit under external storage.
     */
    public static final String MUSIC_PATH = AppApplication.getInstance().getFilesDir() + File.separator + "zhucunguanli" + File.separator + "audio" + File.separator;
    public static final String VIDEO_PATH_V = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
    /**
     * The folder is spelled ZhuCunGuanLi here but zhucunguanli in MUSIC_PATH, so on a
     * case-sensitive file system they are two directories.
     */
    public static final String IMAGE_SAVE = AppApplication.getInstance().getFilesDir() + File.separator + "ZhuCunGuanLi" + File.separator + "image" + File.separator;
    public static final String RESOURCE_PATH = DEFAULT_FILE_PATH + "resource" + File.separator;

    public static final String VIDEO_PATH_T = DEFAULT_FILE_PATH + "Typeface" + File.separator;
    //草稿路徑
    public static final String DRAFTS = Environment.getExternalStorageDirectory() + File.separator + "xiaoyinshi" + File.separator + "Txt" + File.separator + "drafts.txt";
    public static final String DEFAULT_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "anhe" + File.separator + "images" + File.separator;

    private AppConfig() {
    }

}
