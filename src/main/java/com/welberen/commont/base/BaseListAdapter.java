/*
 * Backs an Android list view with a generic ArrayList and leaves row creation to subclasses
 * through getRealView, which getView calls after clamping the position. The mutators change the
 * shared list in place and then call notifyDataSetChanged so the attached view redraws. setData
 * swaps the list reference rather than copying the list. Helpers hide empty TextViews and start
 * activities from the stored Context.
 */
package com.welberen.commont.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 普通列表适配器
 */

public class BaseListAdapter<T> extends BaseAdapter {

    protected final Context mContext;

    /**
     * Null when the constructor got null. getData replaces null with an empty list, but getCount,
     * removeItem and clear expect it to be set already.
     */
    protected ArrayList<T> mData;

    private LayoutInflater mInflater;

    public BaseListAdapter(Context c, ArrayList<T> data) {
        mContext = c;
        mData = data;
    }

    /**
     * 布局填充器
     */
    protected LayoutInflater getLayoutInflater() {
        // Created from the stored Context on first use, then reused for every later row.
        if (mInflater == null) {
            mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return mInflater;
    }

    /**
     * 设置数据源
     */
    public void setData(ArrayList<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 获取数据源
     */

    public ArrayList<T> getData() {
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        return mData;
    }

    /**
     * 添加一项
     */
    public void addItem(T data) {
        // With a null list the item is dropped, but the view is still notified.
        if (mData != null)
            mData.add(data);
        notifyDataSetChanged();
    }

    /**
     * 添加一项
     */
    public void addItem(int index, T data) {
        if (mData != null)
            mData.add(index, data);
        notifyDataSetChanged();
    }

    /**
     * 删除一项
     */
    public void removeItem(T data) {
        mData.remove(data);
        notifyDataSetChanged();
    }

    /**
     * 清除数据源
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end gives null instead of throwing, so getItem(3) on a 3-item
        // list returns null.
        return mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A negative position is clamped to 0, so getRealView never sees a value below zero.
        position = position < 0 ? 0 : position;
        return getRealView(position, convertView, parent);
    }

    /**
     * Subclasses override this to build or recycle the row view; this base version returns null.
     */
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    protected void setText(TextView tv, String text, boolean hide) {
        // Null or empty text leaves the old content in place. The view is hidden only when hide is
        // true.
        if (TextUtils.isEmpty(text)) {
            if (hide)
                tv.setVisibility(View.GONE);
        } else {
            // Visibility is restored because a recycled row may have been hidden by an earlier
            // call.
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    protected void setText(TextView tv, int text, boolean hide) {
        String txt = String.valueOf(text);
        if (TextUtils.isEmpty(txt)) {
            if (hide)
                tv.setVisibility(View.GONE);
        } else {
            tv.setText(txt);
        }
    }

    protected void setText(TextView tv, String text) {
        setText(tv, text, false);
    }

    protected void setText(TextView tv, int text) {
        setText(tv, text, false);
    }

    /**
     * 默认跳转页面方法
     *
     * @param cls 页面
     */
    public void startIntent(Class<?> cls) {
        Intent mIntent = new Intent(mContext, cls);
        mContext.startActivity(mIntent);
    }

    public void startIntent(Class<?> cls, Bundle mBundle) {
        Intent mIntent = new Intent(mContext, cls);
        // A null bundle starts the activity with no extras.
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        mContext.startActivity(mIntent);
    }

}
