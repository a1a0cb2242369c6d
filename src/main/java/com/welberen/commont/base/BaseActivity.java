package com.welberen.commont.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welberen.dispatch.ActivityTaskManager;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.ui.dialog.LoadingDialog;

/**
 * 基类Activity
 */

public abstract class BaseActivity extends FragmentActivity {

    private LoadingDialog mLoadingDialog;

    private String mActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked so that a logout or an expired token can close every open screen.
        ActivityTaskManager.getInstance().addActivity(this);
        initView();
        setView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        ActivityTaskManager.getInstance().removeActivity(this);
        // A dialog still showing would leak the window once the activity is gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 初始化布局（setContentView + ButterKnife.bind）
     */
    protected abstract void initView();

    /**
     * 设置界面数据
     */
    protected abstract void setView();

    /**
     * 设置监听事件
     */
    protected abstract void setListener();

    /**
     * 记录页面名称
     */
    protected void setActivityName(String name) {
        mActivityName = name;
        Log.i("BaseActivity", "页面：" + name);
    }

    /**
     * 显示加载框
     */
    protected void createDlg() {
        // May be called from any thread. A dialog already showing is kept, so calls don't stack.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    /**
     * 关闭加载框
     */
    protected void closeDlg() {
        // HTTP callbacks call this from worker threads; with nothing showing it does nothing.
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 默认跳转页面方法
     *
     * @param cls 页面
     */
    protected void startIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void startIntent(Class<?> cls, Bundle mBundle) {
        Intent mIntent = new Intent(this, cls);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        startActivity(mIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests made through PermissionUtils get their answer here.
        AppApplication.permissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }
}
