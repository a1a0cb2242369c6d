/*
 * Holds string keys and field names for user profile and login data, feedback contact fields,
 * template data, feature switches and counters. Only the string values matter: two constants with
 * the same value name the same entry. Changing a value makes anything written under the old string
 * unreachable through the new one. The private constructor keeps the class static-only.
 */
package com.welberen.dispatch.config;

/**
 * application String config
 */
public final class StringConfig {

    public static final String MOBILE = "mobile";
    /**
     * STATUS and KEY_STATUS both hold "status", so where both serve as keys in one map or store
     * they address the same entry.
     */
    public static final String STATUS = "status";


    public static final String IS_INFO = "is_info";
    public static final String KEY_FILEPATH = "filepath";
    /**
     * "token" is also the value of AppConfig.HEADER_TOKEN, so the same string names both this key
     * and that header.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PARAM1 = "param1";
    public static final String KEY_PARAM2 = "param2";
    public static final String KEY_REGULAR = "regular";
    public static final String KEY_BASE_ACT_URL = "baseacturl";
    public static final String KEY_BASE_PIC = "basepic";
    /**
     * The icon keys follow icon_n for n from 1 to 24, so "icon_" + n builds the same string as
     * KEY_ICON_n. No key exists for 0 or for numbers above 24.
     */
    public static final String KEY_ICON_1 = "icon_1";
    public static final String KEY_ICON_2 = "icon_2";
    public static final String KEY_ICON_3 = "icon_3";
    public static final String KEY_ICON_4 = "icon_4";
    public static final String KEY_ICON_5 = "icon_5";
    public static final String KEY_ICON_6 = "icon_6";
    public static final String KEY_ICON_7 = "icon_7";
    public static final String KEY_ICON_8 = "icon_8";
    public static final String KEY_ICON_9 = "icon_9";
    public static final String KEY_ICON_10 = "icon_10";
    public static final String KEY_ICON_11 = "icon_11";
    public static final String KEY_ICON_12 = "icon_12";
    public static final String KEY_ICON_13 = "icon_13";
    public static final String KEY_ICON_14 = "icon_14";
    public static final String KEY_ICON_15 = "icon_15";
    public static final String KEY_ICON_16 = "icon_16";
    public static final String KEY_ICON_17 = "icon_17";
    public static final String KEY_ICON_18 = "icon_18";
    public static final String KEY_ICON_19 = "icon_19";
    public static final String KEY_ICON_20 = "icon_20";
    public static final String KEY_ICON_21 = "icon_21";
    public static final String KEY_ICON_22 = "icon_22";
    public static final String KEY_ICON_23 = "icon_23";
    public static final String KEY_ICON_24 = "icon_24";
    public static final String KEY_SAVE_NUMS = "saveNums";
    public static final String KEY_WSYNUMS = "wsynums";
    public static final String KEY_ZCNUMS = "zcnums";
    public static final String KEY_LJNUMS = "ljnums";
    public static final String KEY_DYH = "dyh";
    public static final String KEY_KSH = "ksh";
    public static final String KEY_GZH = "gzh";
    /**
     * 水印
     */
    public static final String KEY_WATERMARK = "watermark";
    public static final String KEY_WATERMARK_COUNT = "watermark_count";
    /**
     * 删除源文件
     */
    public static final String KEY_DELETE_SOURCE_FILE = "delete_source_file";

    //用户资料
    public static final String KEY_USER_NICKNAME = "nick";
    /**
     * The stored names differ from the constant names: the nickname key is "nick" and the avatar
     * key is "heading". When matching against data, search by value, not by constant name.
     */
    public static final String KEY_USER_AVATAR = "heading";
    public static final String KEY_USER_SEX = "sex";
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_LOGIN_ACCOUNT = "login_account";

    // 问题反馈
    public static final String KEY_KF_QQ = "kfqq";
    public static final String KEY_QUN_QQ = "qunqq";
    public static final String KEY_QQKEY = "android_qqkey";
    public static final String KEY_WECHAT_SCALE = "wechat_scale";
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_DISCLAIMER = "disclaimer";
    public static final String KEY_KFWX = "kfwx";
    public static final String KEY_STATUS = "status";
    public static final String KEY_CONTACTS = "contacts";

    // 模板数据
    public static final String KEY_TEMPLATE_FIELD = "field";
    public static final String KEY_TEMPLATE_TIPS = "template_tips";


    public static final String KEY_IS_INSTALLED = "is_installed";
    public static final String KEY_RECHARGE_PAY = "pay_recharge_arr";
    /**
     * This key is camelCase, like "saveNums" and "isVip", while most others are snake_case. Keys
     * match by exact string, so case must be kept.
     */
    public static final String KEY_USER_UID = "userId";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_EXPIRATION_TIME = "expiration_time";
    public static final String KEY_USER_VIP = "isVip";

    public static final String KEY_SHAKE_IT = "shake_it";
    public static final String KEY_INVASION_CAPTURE = "invasion_capture";
    //首选脸部识别or指纹识别
    public static final String KEY_FACE_OR_FINGERPRINT= "face_or_fingerprint";

    public static final String VIDEO_WATERMARK = "video_watermark";
    public static final String DARK_MODE = "dark_mode";
    /**
     * 水印素材保存时间
     */
    public static final String KEY_WATERMARK_SAVE_TIME = "watermark_save_time";


    private StringConfig() {
    }

}
