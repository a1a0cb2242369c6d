/*
 * Holds the shared Volley request queue that ApiHttpClient's cancel helpers use.
 */
package com.welberen.commont.https;

import com.android.volley.RequestQueue;

/**
 * @Project StaticVariable
 * @Description 全局变量
 */

public class StaticVariable {

    private static RequestQueue mRequestQueue;

    public static void clear() {

        // Cancels all requests and stops the queue before dropping the reference, so no queued
        // request outlives clear.
        ApiHttpClient.cancelAllRequest();
        mRequestQueue = null;
    }

    static synchronized RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    static void setRequestQueue(RequestQueue requestQueue) {
        StaticVariable.mRequestQueue = requestQueue;
    }
}
