/*
 * Outcome callbacks for a login sync: success, error or failure.
 */
package com.welberen.dispatch.interf;

public interface OnSyncLoginChangeListener {
    void onSyncSuccess();
    void onSyncError();
    void onSyncFailure();
}
