/*
 * Bottom-sheet dialog for choosing one leave type from a one-column list. setLeaveTypeList fills
 * the list and wires the adapter's row tap, which records the tapped index and flags that row. The
 * confirm branch of onClick reads that index and passes the matching entity to the listener set
 * with setBgItemClickListener, then closes. setLeaveTypeList has to run before a row can be
 * tapped, because the adapter and its tap handler are only created there.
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
import com.welberen.dispatch.entity.LeaveTypeEntity;
import com.welberen.dispatch.ui.adapter.TypeAdapter;

import java.util.ArrayList;

//选择类型
public class TypeDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rv_list;
    private TextView tvTipsCancel;
    private TextView tvTipsSure;

    private OnRecyclerItemClickListener mListener;

    private TypeAdapter typeAdapter;

    /**
     * Always the same list instance: setLeaveTypeList refills it with clear/addAll rather than
     * assigning a new list.
     */
    private ArrayList<LeaveTypeEntity> leaveTypeList = new ArrayList<>();

    /**
     * Stays -1 until a row is tapped. Confirm is refused while it is -1.
     */
    private int position = -1;

    public TypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // Full display width with bottom gravity makes the dialog a sheet along the bottom edge of
        // the screen.
        setWidth(AppApplication.getDisplayWidth());
        setContentView(R.layout.view_dialog_type);
        setGravity(Gravity.BOTTOM);
        // Tapping outside closes the dialog without calling the listener, the same as cancel.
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
                    Notification.showToastMsg("请选择一个类型");
                    return;
                }
                // The listener is optional; without it, confirm still closes the dialog but
                // reports nothing.
                if (mListener != null) {
                    // position indexes leaveTypeList as last filled, so the entity passed is the
                    // list's own object, not a copy.
                    mListener.onSure(leaveTypeList.get(position));
                }
                dismissDialog();
                break;
        }
    }

    /**
     * Call after construction. The adapter shares leaveTypeList, which is refilled from the
     * caller's list with every entry unselected.
     */
    public void setLeaveTypeList(ArrayList<LeaveTypeEntity> list) {
        // With a span count of 1 the grid is a plain vertical list of one column.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        typeAdapter = new TypeAdapter(mContext, leaveTypeList);
        rv_list.setAdapter(typeAdapter);
        // Keeps exactly one row flagged isButton = 1, which the adapter uses to mark the choice.
        typeAdapter.setItemClickListener((view, position) -> {
            this.position = position;
            // Clears every flag before setting one. For example, tapping row 2 after row 0 leaves
            // the flags 0,0,1 rather than 1,0,1.
            for (int i = 0; i < leaveTypeList.size(); i++) {
                leaveTypeList.get(i).isButton = 0;
            }
            leaveTypeList.get(position).isButton = 1;
            // A full refresh is needed because the old and the new marked rows both change.
            typeAdapter.notifyDataSetChanged();
        });
        // Clearing first means a second call replaces the items instead of appending to them.
        leaveTypeList.clear();
        leaveTypeList.addAll(list);
        for (int i = 0; i < leaveTypeList.size(); i++) {
            leaveTypeList.get(i).isButton = 0;
        }
        // A single refresh after the refill redraws every row with its reset flag.
        typeAdapter.notifyDataSetChanged();
    }

    public void setBgItemClickListener(OnRecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The callback receives the chosen entity itself, not its index.
     */
    public interface OnRecyclerItemClickListener {
        void onSure(LeaveTypeEntity entity);
    }
}
