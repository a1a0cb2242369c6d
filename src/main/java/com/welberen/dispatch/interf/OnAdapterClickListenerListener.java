/*
 * Generic adapter callback that carries an int event type and any number of untyped arguments.
 */
package com.welberen.dispatch.interf;

public interface OnAdapterClickListenerListener {
    void onClickListenerListener(int type, Object... objects);
}
