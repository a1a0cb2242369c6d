/*
 * Base for fragments: the context from onAttach is kept, the root view comes from
 * initView(container), and setView then setListener run once that view exists. A loading dialog
 * can be shown and hidden from any thread, because both calls post to a main-looper Handler and so
 * run in the order they were made. The dialog is dismissed when the view is destroyed, and
 * startIntent needs the fragment to be attached, since it builds its Intent from mContext.
 */
package com.welberen.commont.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welberen.dispatch.ui.dialog.LoadingDialog;

/**
 * 基类Fragment
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs; both startIntent overloads build their Intent from it.
     */
    protected Context mContext;

    /**
     * Made on the first createDlg that finds a live activity, bound to that activity, then reused
     * for later show and hide calls.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Posting to the main looper lets HTTP callbacks call createDlg and closeDlg; a show posted
     * before a close is handled first.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Android calls onViewCreated only when this returns a view, so setView and setListener
        // are skipped on null.
        return initView(container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, so setView and setListener can use them.
        setView();
        setListener();
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity, so it is closed here or it would stay on screen
        // after the fragment's view is gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * 初始化布局，返回根View
     */
    protected abstract View initView(ViewGroup container);

    /**
     * 设置界面数据
     */
    protected abstract void setView();

    /**
     * 设置监听事件
     */
    protected abstract void setListener();

    /**
     * 显示加载框
     */
    protected void createDlg() {
        // Posted to the main thread; a dialog already showing is kept, so calls don't stack.
        mHandler.post(() -> {
            Activity activity = getActivity();
            // The posted task may run after the fragment has left its activity, so nothing is
            // shown then.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(activity);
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
        mHandler.post(() -> {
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
        // Requires onAttach to have run, since mContext is still null before it.
        startActivity(new Intent(mContext, cls));
    }

    protected void startIntent(Class<?> cls, Bundle mBundle) {
        Intent mIntent = new Intent(mContext, cls);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        startActivity(mIntent);
    }
}
