/*
 * Two callbacks: confirm with the entered text, or request a fresh image.
 */
package com.welberen.dispatch.interf;

public interface OnCodeClickListener {
    void onSure(String content);
    void onRefreshImage();
}
