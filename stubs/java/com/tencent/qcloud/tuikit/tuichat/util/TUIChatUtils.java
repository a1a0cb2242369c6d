// Stand-in for the Tencent IM UI kit's TUIChatUtils: null-safe callback helpers.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

public class TUIChatUtils {

    /**
     * Every error this stub reports carries this fixed module name.
     */
    private static final String MODULE = "TUIChat";

    public static <T> void callbackOnSuccess(IUIKitCallback<T> callback, T data) {
        if (callback != null) callback.onSuccess(data);
    }

    public static <T> void callbackOnError(IUIKitCallback<T> callback, int errCode, String errMsg) {
        if (callback != null) callback.onError(MODULE, errCode, errMsg);
    }

    public static <T> void callbackOnProgress(IUIKitCallback<T> callback, Object data) {
        if (callback != null) callback.onProgress(data);
    }
}
