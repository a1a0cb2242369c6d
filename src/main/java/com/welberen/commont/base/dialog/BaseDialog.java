/*
 * Wraps an Android Dialog in a title-less window with a transparent background and exposes the
 * DialogInterface operations on it. Width and height are kept in fields and set on the window
 * again after each setContentView, so size and content may be set in either order. Subclasses pick
 * size, layout and position in initDialog, and mOnButtonClick holds the cancel, sure and neutral
 * callbacks for them to call.
 */
package com.welberen.commont.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 基类Dialog
 * The constructor runs initDialog, then initView, then setListener, so a subclass can use its
 * views right after it is created.
 */

public abstract class BaseDialog implements DialogInterface {

    protected Context mContext;

    protected Dialog mDialog;

    protected OnButtonClickChangeListener mOnButtonClick;

    /**
     * Both start as wrap_content; setWidth and setHeight take pixel sizes or the LayoutParams
     * constants.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BaseDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        // Window features must be requested before any content is set, which is why this precedes
        // initDialog.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layouts draw their own background, so the window's default frame is removed.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // These run inside the base constructor, before a subclass's own field initializers, so a
        // subclass field assigned at its declaration still holds its default value in these
        // methods.
        initDialog();
        initView();
        setListener();
    }

    /**
     * 设置宽高、布局、位置
     */
    protected abstract void initDialog();

    @Override
    public void setGravity(int gravity) {
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(gravity);
        }
    }

    @Override
    public void setAnimation(int animationRes) {
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(animationRes);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        mDialog.setContentView(layoutResID);
        // Setting the content resets a floating window to wrap_content, so the size set before
        // is applied again.
        applySize();
    }

    @Override
    public void setContentView(View view) {
        mDialog.setContentView(view);
        applySize();
    }

    @Override
    public void showDialog() {
        // The guard makes repeated calls harmless, and dismissDialog does the same for closing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    @Override
    public void setWidth(int width) {
        mWidth = width;
        applySize();
    }

    @Override
    public void setHeight(int height) {
        mHeight = height;
        applySize();
    }

    /**
     * Both stored values go to the window together; without a window nothing happens.
     */
    private void applySize() {
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setLayout(mWidth, mHeight);
        }
    }

    /**
     * 设置按钮点击监听
     */
    public void setOnButtonClickChangeListenr(OnButtonClickChangeListener listener) {
        // Stays null until set, so subclasses must check it before calling a button method.
        mOnButtonClick = listener;
    }

    /**
     * 按钮点击回调：取消、确定、中间按钮
     */
    public interface OnButtonClickChangeListener {
        void onClickCancel();

        void onClickSure();

        void onClickNeutral();
    }
}
