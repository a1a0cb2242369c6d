/*
 * Shows a bottom sheet listing cars in one column where one row can be marked, and returns the
 * marked car on confirm. setCarListList needs the views bound first. It builds the adapter over
 * the dialog's own list, refills that list and clears every isButton flag. A row tap then records
 * its index and marks only that entity. Confirm shows a toast while the index is -1; otherwise it
 * passes the entity at that index to the listener and closes.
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
import com.welberen.dispatch.entity.CarEntity;
import com.welberen.dispatch.ui.adapter.CarListAdapter;

import java.util.ArrayList;

public class CarListDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rv_list;
    private TextView tvTipsCancel;
    private TextView tvTipsSure;

    private OnRecyclerItemClickListener mListener;

    private CarListAdapter carListAdapter;

    /**
     * Backing list the adapter reads directly; it holds the caller's entity objects, so the
     * isButton flags set here are visible on them too.
     */
    private ArrayList<CarEntity> carListList = new ArrayList<>();

    /**
     * Index of the marked row, or -1 for none; confirm checks this value, not the flags.
     */
    private int position = -1;

    public CarListDialog(Context context) {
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
                // -1 means no row has been tapped since the list was last set.
                if (position == -1) {
                    Notification.showToastMsg("请选择一个类别");
                    return;
                }
                if (mListener != null) {
                    mListener.onSure(carListList.get(position));
                }
                dismissDialog();
                break;
        }
    }

    public void setCarListList(ArrayList<CarEntity> list) {
        // One column in a grid manager makes a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        carListAdapter = new CarListAdapter(mContext, carListList);
        rv_list.setAdapter(carListAdapter);
        // The lambda's position parameter shadows the field, hence this.position for the stored
        // index. Example: with three cars, tapping row 1 leaves flags 0,1,0 and position 1.
        carListAdapter.setItemClickListener((view, position) -> {
            this.position = position;
            for (int i = 0; i < carListList.size(); i++) {
                carListList.get(i).isButton = 0;
            }
            carListList.get(position).isButton = 1;
            // Redraws every row so the previously marked one loses its highlight.
            carListAdapter.notifyDataSetChanged();
        });
        carListList.clear();
        carListList.addAll(list);
        // Clears flags left on the shared entities by an earlier selection, so no row starts
        // highlighted, and the earlier index, so confirm waits for a tap on the new rows.
        position = -1;
        for (int i = 0; i < carListList.size(); i++) {
            carListList.get(i).isButton = 0;
        }
        carListAdapter.notifyDataSetChanged();
    }

    public void setBgItemClickListener(OnRecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnRecyclerItemClickListener {
        void onSure(CarEntity carEntity);
    }
}
