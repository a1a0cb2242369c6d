/*
 * Shows a bottom sheet listing fund types in one column, lets the user mark a single row and hands
 * the marked type to a listener on confirm. setFundTypeList must follow view binding. It wires a
 * new adapter to the dialog's own list, refills that list and clears every isButton flag. A row
 * tap stores its index and marks only that entity. Confirm shows a toast while the index is -1;
 * otherwise it passes the entity at that index and closes.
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
import com.welberen.dispatch.entity.FundTypeEntity;
import com.welberen.dispatch.ui.adapter.FundTypeAdapter;

import java.util.ArrayList;

//选择类别
public class FundTypeDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rv_list;
    private TextView tvTipsCancel;
    private TextView tvTipsSure;

    private OnRecyclerItemClickListener mListener;

    private FundTypeAdapter typeAdapter;

    /**
     * Holds the caller's entity objects, so marking a row changes isButton on those same objects.
     */
    private ArrayList<FundTypeEntity> fundTypeList = new ArrayList<>();

    /**
     * Marked row index, with -1 meaning none; this, not the flags, is what confirm checks.
     */
    private int position = -1;

    public FundTypeDialog(Context context) {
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
                // Stays -1 until a row is tapped after the latest setFundTypeList call.
                if (position == -1) {
                    Notification.showToastMsg("请选择一个类别");
                    return;
                }
                if (mListener != null) {
                    mListener.onSure(fundTypeList.get(position));
                }
                dismissDialog();
                break;
        }
    }

    public void setFundTypeList(ArrayList<FundTypeEntity> list) {
        // A single-column grid lays the types out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        typeAdapter = new FundTypeAdapter(mContext, fundTypeList);
        rv_list.setAdapter(typeAdapter);
        typeAdapter.setItemClickListener((view, position) -> {
            // The lambda parameter shadows the field, so this.position is needed to store it. With
            // four types, tapping row 2 gives flags 0,0,1,0 and position 2.
            this.position = position;
            for (int i = 0; i < fundTypeList.size(); i++) {
                fundTypeList.get(i).isButton = 0;
            }
            fundTypeList.get(position).isButton = 1;
            // A full refresh redraws the row marked earlier as unmarked.
            typeAdapter.notifyDataSetChanged();
        });
        fundTypeList.clear();
        fundTypeList.addAll(list);
        // The entities come from the caller and may still carry flags from earlier use, so all
        // start unselected, and so does the index.
        position = -1;
        for (int i = 0; i < fundTypeList.size(); i++) {
            fundTypeList.get(i).isButton = 0;
        }
        typeAdapter.notifyDataSetChanged();
    }

    public void setBgItemClickListener(OnRecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnRecyclerItemClickListener {
        void onSure(FundTypeEntity typeEntity);
    }
}
