package com.welberen.commont.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welberen.commont.notification.Notification;

import java.util.ArrayList;

/**
 * 运行时权限申请
 * One instance lives in AppApplication.permissionUtils. A permission already held calls
 * onSuccess at once; otherwise the system asks the user, and BaseActivity hands the answer back
 * through onRequestPermissionsResult. Only the latest request waits for an answer.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 0x1A0;

    private OnButtonListener mListener;

    /**
     * 存储权限（下载安装包）
     * From Android 13 on the app needs no permission to write its download.
     */
    public void setPermission(Activity activity, OnButtonListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            request(activity, listener);
        } else {
            request(activity, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 相册权限（选择图片）
     */
    public void setPermissionAlbum(Activity activity, OnButtonListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            request(activity, listener, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            request(activity, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 相机、麦克风权限（音视频通话）
     */
    public void setPermissionAC(Activity activity, OnButtonListener listener) {
        request(activity, listener, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 电话权限
     */
    public void setPermissionDH(Context context, OnButtonListener listener) {
        request(context, listener, Manifest.permission.CALL_PHONE);
    }

    /**
     * 定位权限
     */
    public void setPermissionDW(Context context, OnButtonListener listener) {
        request(context, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void request(Context context, OnButtonListener listener, String... permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onSuccess();
            return;
        }
        // Only an Activity can show the system prompt; from any other context the request fails.
        if (!(context instanceof Activity)) {
            listener.onError();
            return;
        }
        mListener = listener;
        ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * 权限申请结果，由BaseActivity转交
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        OnButtonListener listener = mListener;
        mListener = null;
        // An empty result means the prompt was cancelled, which counts as a refusal.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onSuccess();
        } else {
            Notification.showToastMsg("权限被拒绝，请在设置中开启");
            listener.onError();
        }
    }

    /**
     * 权限申请回调
     */
    public interface OnButtonListener {
        void onSuccess();

        void onError();
    }
}
