// Stand-in for the JPush push service's JPushInterface: keeps the alias it is given, sends nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String alias = "";

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias == null ? "" : newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = "";
    }
}
