/*
 * Two callbacks marking the start and the end of a loading phase.
 */
package com.welberen.dispatch.interf;

public interface OnLoadingListener {
    void onLoading();
    void onComplete();
}
