/*
 * Holds third-party SDK app IDs and keys plus three Android package names, all as compile-time
 * String constants. Java inlines these into the classes that use them, so changing one needs those
 * classes recompiled.
 */
package com.welberen.dispatch.config;

/**
 * third appId appKey config
 */

public class ThirdConfig {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";


    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";


    public static final String TIK_TOK_CLIENT_KEY = "YOUR_TIK_TOK_CLIENT_KEY";


    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public static final String KEY_TIKTOK = "com.ss.android.ugc.aweme";
    public static final String KEY_PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String KEY_PACKAGE_WECHAT = "com.tencent.mm";

}
