/*
 * Shows a bottom sheet listing villages in one column; the user marks one row and confirms it to a
 * listener. setVillageList attaches a new adapter and click handler, loads the caller's entities
 * and clears their marks. A row tap stores the index and marks that village only. Confirm shows a
 * toast while nothing is marked; otherwise it passes the village at the stored index and closes.
 * Cancel just closes.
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
import com.welberen.dispatch.entity.VillageEntity;
import com.welberen.dispatch.ui.adapter.PerformanceInfoAdapter;

import java.util.ArrayList;

public class PerformanceInfoDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rv_list;
    private TextView tvTipsCancel;
    private TextView tvTipsSure;

    private OnRecyclerItemClickListener mListener;

    private PerformanceInfoAdapter adapter;

    /**
     * Holds the same village objects the caller passed, so isButton changes made here show on them
     * as well.
     */
    private ArrayList<VillageEntity> villageList = new ArrayList<>();

    /**
     * Marked row index; -1 means no row is marked.
     */
    private int position = -1;

    public PerformanceInfoDialog(Context context) {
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
                // Confirm relies on the index only: if a list is set and no row is tapped
                // afterwards, the index stays -1 and the dialog stays open.
                if (position == -1) {
                    Notification.showToastMsg("请选择一个类别");
                    return;
                }
                if (mListener != null) {
                    mListener.onSure(villageList.get(position));
                }
                dismissDialog();
                break;
        }
    }

    /**
     * rv_list must already be bound. The adapter reads villageList directly, so the refill and
     * notify below are what update the rows.
     */
    public void setVillageList(ArrayList<VillageEntity> list) {
        // A one-column grid serves as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        adapter = new PerformanceInfoAdapter(mContext, villageList);
        rv_list.setAdapter(adapter);
        // this.position is needed because the lambda's own position parameter hides the field. For
        // five villages, tapping row 0 sets flags 1,0,0,0,0 and position 0.
        adapter.setItemClickListener((view, position) -> {
            this.position = position;
            for (int i = 0; i < villageList.size(); i++) {
                villageList.get(i).isButton = 0;
            }
            villageList.get(position).isButton = 1;
            // Redraws all rows so only the newly marked one looks selected.
            adapter.notifyDataSetChanged();
        });
        villageList.clear();
        villageList.addAll(list);
        // Entities passed in may keep isButton from earlier use, so they are reset so that nothing
        // appears chosen, and the index with them.
        position = -1;
        for (int i = 0; i < villageList.size(); i++) {
            villageList.get(i).isButton = 0;
        }
        adapter.notifyDataSetChanged();
    }

    public void setBgItemClickListener(OnRecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnRecyclerItemClickListener {
        void onSure(VillageEntity village);
    }
}
