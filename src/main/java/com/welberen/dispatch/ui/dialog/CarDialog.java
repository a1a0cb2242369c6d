/*
 * Lets the user pick a delivery car and confirm it. Tapping the text field opens a CarListDialog
 * over the stored car list. The picked car is kept and shown as driver name and plate. The confirm
 * button hands that car to the registered listener and then closes the dialog. Callers fill the
 * list with setCarList and set the listener with setBgItemClickListener.
 */
package com.welberen.dispatch.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.CarEntity;

import java.util.ArrayList;

public class CarDialog extends BaseDialog implements View.OnClickListener {

    private TextView et_content;
    private TextView tv_close;
    private TextView tv_tips_sure;

    private Context context;
    private OnRecyclerItemClickListener mListener;

    /**
     * Last car chosen in the picker; it stays null until the picker's confirm callback runs, and
     * it is what onSure receives.
     */
    private CarEntity carEntity;

    /**
     * Owned list whose contents setCarList replaces, so the caller's list object is not kept here.
     */
    private ArrayList<CarEntity> carList = new ArrayList<>();

    public CarDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.view_dialog_car);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        et_content = mDialog.findViewById(R.id.et_content);
        tv_close = mDialog.findViewById(R.id.tv_close);
        tv_tips_sure = mDialog.findViewById(R.id.tv_tips_sure);
    }

    @Override
    public void setListener() {
        tv_close.setOnClickListener(this);
        tv_tips_sure.setOnClickListener(this);
        // The text view acts as a button that opens the picker instead of taking typed input.
        et_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismissDialog();
                break;

            case R.id.tv_tips_sure:
                // Confirm is gated on the shown text, which this class only fills from the picker
                // callback, so an empty field means no car has been chosen yet.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Notification.showToastMsg("请选择派送车辆");
                    return;
                }

                if (mListener != null) {
                    mListener.onSure(carEntity);
                }
                dismissDialog();
                break;

            case R.id.et_content:
                // A fresh picker is built on every tap and given the current list, so changes made
                // through setCarList show up the next time it opens.
                CarListDialog carListDialog = new CarListDialog(context);
                carListDialog.setCarListList(carList);
                carListDialog.setBgItemClickListener(car -> {
                    carEntity = car;
                    // For a car with driver_name D1 and car_no C7, the field reads D1--C7.
                    et_content.setText(car.driver_name + "--" + car.car_no);
                });
                carListDialog.showDialog();
                break;
        }
    }

    public void setCarList(ArrayList<CarEntity> list) {
        carList.clear();
        carList.addAll(list);
    }

    public void setBgItemClickListener(OnRecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnRecyclerItemClickListener {
        void onSure(CarEntity carEntity);
    }
}
