/*
 * Choice callbacks: pick an existing photo, or take a new picture.
 */
package com.welberen.dispatch.interf;

public interface OnPhotosSelectDialogConfirmListener {
    void onSelectPhoto();
    void onTakePicture();
}
