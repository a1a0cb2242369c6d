/*
 * Shows a bottom sheet with a single-column list of users, where exactly one row can be marked as
 * picked. setUserList installs a new adapter over the dialog's own userList, copies the given
 * entries into it and resets every mark. A tap on a row clears all isButton flags, sets the tapped
 * one to 1 and remembers its index. The confirm button hands that entry to the
 * OnRecyclerItemClickListener and dismisses the dialog. If nothing has been picked, it shows a
 * toast asking for a choice instead. The cancel button just dismisses.
 */
package com.welberen.dispatch.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.UserListEntity;
import com.welberen.dispatch.ui.adapter.UserListAdapter;

import java.util.ArrayList;

public class UserListDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvTipsCancel, tvTipsSure;
    private OnRecyclerItemClickListener mListener;
    private UserListAdapter userListAdapter;
    private RecyclerView rv_list;
    /**
     * The adapter works on this same list instance, so the contents are changed in place and never
     * replaced.
     */
    private ArrayList<UserListEntity> userList = new ArrayList<>();
    /**
     * Index in userList of the tapped row; -1 means nothing has been picked yet.
     */
    private int position = -1;

    public UserListDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // Full display width, anchored to the bottom. Unlike the update dialog, an outside tap
        // closes it.
        setWidth(AppApplication.getDisplayWidth());
        setContentView(R.layout.view_dialog_user_list);
        setGravity(Gravity.BOTTOM);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        rv_list = mDialog.findViewById(R.id.rv_list);
        tvTipsCancel = mDialog.findViewById(R.id.tv_tips_cancel);
        tvTipsSure = mDialog.findViewById(R.id.tv_tips_sure);
    }

    @Override
    public void setListener() {
        tvTipsCancel.setOnClickListener(this);
        tvTipsSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tips_cancel:
                dismissDialog();
                break;
            case R.id.tv_tips_sure:
                // The index is reset to -1 on every setUserList, so a confirm press right after
                // loading a new list always hits this branch.
                if (position == -1) {
                    Notification.showToastMsg("请选择一个类别");
                    return;
                }

                if (null != mListener) {
                    // This reads the entry at the remembered index. An index picked from the list
                    // as it is now is always in range, because setUserList resets it to -1.
                    mListener.onSure(userList.get(position));
                }

                dismissDialog();
                break;
        }
    }

    /**
     * Needs initView first, since it uses rv_list. The adapter holds userList itself, so the
     * clear and addAll below are what it shows. Every isButton flag starts at 0.
     */
    public void setUserList(ArrayList<UserListEntity> list) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(gridLayoutManager);
        userListAdapter = new UserListAdapter(mContext, userList);
        rv_list.setAdapter(userListAdapter);
        // Each call to setUserList builds a new layout manager, a new adapter and this listener.
        // Calling it again replaces the old ones rather than stacking them. The lambda's position
        // parameter shadows the field, which is why the assignment uses this.position.
        userListAdapter.setItemClickListener((view, position) -> {
            this.position = position;
            // Marks a single row. For example, in a 3-row list a tap on row 2 gives the flags 0,
            // 0, 1 and sets the field to 2. Confirm then delivers userList.get(2).
            for (int i = 0; i < userList.size(); i++) {
                userList.get(i).isButton = 0;
            }
            userList.get(position).isButton = 1;

            // A full refresh is needed, because the previously marked row can be anywhere in the
            // list.
            userListAdapter.notifyDataSetChanged();
        });
        userList.clear();
        userList.addAll(list);
        // A row tapped in an earlier list is no choice in this one.
        position = -1;
        for (int i = 0; i < userList.size(); i++) {
            userList.get(i).isButton = 0;
        }
        userListAdapter.notifyDataSetChanged();
    }

    public void setBgItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onSure(UserListEntity userListEntity);
    }
}
