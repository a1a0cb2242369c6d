/*
 * Shows a centered confirmation after check-in with the clock time at which its views were bound
 * and an address built from the application's stored location. Its one button closes it.
 */
package com.welberen.dispatch.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 签到成功提示
 */
public class CheckInSuccessfulDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_time;
    private TextView tv_address;
    private TextView tv_tips_sure;

    public CheckInSuccessfulDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.view_dialog_check_in_successful);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        tv_time = mDialog.findViewById(R.id.tv_time);
        tv_address = mDialog.findViewById(R.id.tv_address);
        tv_tips_sure = mDialog.findViewById(R.id.tv_tips_sure);

        // Formats the current time as hours, minutes and seconds in 24-hour form, for example
        // 14:05:09.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        String date = formatter.format(curDate);

        tv_time.setText(date);
        // Reads the static location held by the application, so that location must be set before
        // the views are bound. The three parts are joined with no separator, so ProvA, CityB and
        // PoiC read ProvACityBPoiC.
        tv_address.setText(AppApplication.aMapLocation.getProvince() + AppApplication.aMapLocation.getCity() + AppApplication.aMapLocation.getPoiName());
    }

    @Override
    public void setListener() {
        tv_tips_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tips_sure:
                dismissDialog();
                break;
        }
    }
}
