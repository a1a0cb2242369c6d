/*
 * Collects a written reason from field staff, alongside the current time and location. Time and
 * address are filled when the views are bound. Confirm requires non-empty reason text, then passes
 * the displayed time and the reason to the listener before closing. The close button just
 * dismisses.
 */
package com.welberen.dispatch.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FieldPersonnelDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_time;
    private TextView tv_address;
    private EditText et_content;
    private TextView tv_close;
    private TextView tv_tips_sure;

    private OnRecyclerItemClickListener mListener;

    public FieldPersonnelDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.view_dialog_field_personnel);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        tv_time = mDialog.findViewById(R.id.tv_time);
        tv_address = mDialog.findViewById(R.id.tv_address);
        et_content = mDialog.findViewById(R.id.et_content);
        tv_close = mDialog.findViewById(R.id.tv_close);
        tv_tips_sure = mDialog.findViewById(R.id.tv_tips_sure);

        // The time is captured once here, so it reflects when the views were bound rather than
        // when the user confirms.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        String date = formatter.format(curDate);

        tv_time.setText(date);
        // Uses the same address format as the check-in dialog: province, city and POI name joined
        // with no separator, read from the application's static location.
        tv_address.setText(AppApplication.aMapLocation.getProvince() + AppApplication.aMapLocation.getCity() + AppApplication.aMapLocation.getPoiName());
    }

    @Override
    public void setListener() {
        tv_close.setOnClickListener(this);
        tv_tips_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismissDialog();
                break;

            case R.id.tv_tips_sure:
                // Any non-empty text passes, including spaces only, since TextUtils.isEmpty checks
                // length alone.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Notification.showToastMsg("请输入原因内容");
                    return;
                }

                if (mListener != null) {
                    // Sends the time text as shown, for example 09:30:00, not a new reading of the
                    // clock.
                    mListener.onSure(tv_time.getText().toString(), et_content.getText().toString());
                }
                dismissDialog();
                break;
        }
    }

    public void setBgItemClickListener(OnRecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnRecyclerItemClickListener {
        void onSure(String time, String content);
    }
}
