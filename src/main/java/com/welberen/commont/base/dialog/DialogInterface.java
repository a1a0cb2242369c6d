package com.welberen.commont.base.dialog;

import android.view.View;

/**
 * Common contract for custom dialogs: set the content and listeners, show or dismiss them, and set
 * their gravity, animation and size.
 */
public interface DialogInterface {

    //设置Gravity
    public void setGravity(int gravity);

    /**
     * 调动动画
     * @param animationRes 动画样式资源
     */
    public void setAnimation(int animationRes);

    /**
     * 设置layout layoutId
     */
    public void setContentView(int layoutResID);

    /**
     * 设置layout view
     */
    public void setContentView(View view);


    /**
     *  初始化
     */
    public void initView();


    /**
     *    设置添加监听事件
     */
    void setListener();


    /**
     * 显示
     */
    void showDialog();


    /**
     * 隐藏
     */
    void dismissDialog();


    /**
     * 是否显示
     */
    boolean isShowing();


    /**
     * 设置宽
     */
    void setWidth(int width);


    /**
     * 设置高
     */
    void setHeight(int height);
}
