/*
 * Reports the keyboard being hidden, or its height as an int.
 */
package com.welberen.dispatch.interf;

public interface OnKeyboardViewListener {
    void onHide();

    void onKeyboardHeight(int height);
}
