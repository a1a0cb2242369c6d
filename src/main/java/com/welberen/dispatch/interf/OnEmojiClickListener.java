/*
 * Callback that passes a chosen emoticon as a string value.
 */
package com.welberen.dispatch.interf;

public interface OnEmojiClickListener {
    void onEmojiClick(String emoticon);
}
