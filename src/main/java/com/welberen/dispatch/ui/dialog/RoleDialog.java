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
import com.welberen.dispatch.entity.VillageUserListEntity;
import com.welberen.dispatch.ui.adapter.RoleAdapter;

import java.util.ArrayList;

//选择人员
public class RoleDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rv_list;
    private TextView tvTipsCancel;
    private TextView tvTipsSure;

    private OnRecyclerItemClickListener mListener;

    private RoleAdapter roleAdapter;

    private ArrayList<VillageUserListEntity> userList = new ArrayList<>();

    /**
     * Stays -1 until a row is tapped. Confirm is refused while it is -1.
     */
    private int position = -1;

    public RoleDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth(AppApplication.getDisplayWidth());
        setContentView(R.layout.view_dialog_type);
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
                if (position == -1) {
                    Notification.showToastMsg("请选择一个人员");
                    return;
                }
                if (mListener != null) {
                    mListener.onSure(userList.get(position));
                }
                dismissDialog();
                break;
        }
    }

    /**
     * Call after construction. The adapter shares userList, which is refilled from the
     * caller's list with every entry unselected.
     */
    public void setUserList(ArrayList<VillageUserListEntity> list) {
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        roleAdapter = new RoleAdapter(mContext, userList);
        rv_list.setAdapter(roleAdapter);
        // Keeps exactly one row flagged isButton = 1, which the adapter uses to mark the choice.
        roleAdapter.setItemClickListener((view, position) -> {
            this.position = position;
            for (int i = 0; i < userList.size(); i++) {
                userList.get(i).isButton = 0;
            }
            userList.get(position).isButton = 1;
            roleAdapter.notifyDataSetChanged();
        });
        userList.clear();
        userList.addAll(list);
        for (int i = 0; i < userList.size(); i++) {
            userList.get(i).isButton = 0;
        }
        roleAdapter.notifyDataSetChanged();
    }

    public void setBgItemClickListener(OnRecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnRecyclerItemClickListener {
        void onSure(VillageUserListEntity entity);
    }
}
