/*
 * Callback reporting a checked-count change as a single int value.
 */
package com.welberen.dispatch.interf;

public interface OnCheckedNumListener {
    void onCheckedNumListener(int type);
}
