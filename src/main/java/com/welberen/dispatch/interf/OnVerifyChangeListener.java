/*
 * Verification success or failure, plus requests to show a voice or image dialog and an encode
 * step.
 */
package com.welberen.dispatch.interf;

public interface OnVerifyChangeListener {
    void onVerifySuccess();
    void onVerifyFailure();

    void showVoiceDialog(boolean voiceIsEnabled);
    void showImageDialog(String stateCode);
    void onEncode(String name, String type);
}
