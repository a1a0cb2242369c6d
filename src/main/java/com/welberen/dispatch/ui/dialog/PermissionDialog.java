/*
 * Shows a centered permission prompt at eight-tenths of the display width, with a title and
 * message set by the caller. Outside taps do not close it. The action button calls the registered
 * listener and then closes, and the close icon only closes.
 */
package com.welberen.dispatch.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {
    private TextView btn_px;
    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_close;
    private OnButtonListener mListener;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // For a 1080-pixel display this gives 864; the cast drops any fraction.
        setWidth((int)(AppApplication.getDisplayWidth() * 0.8f));
        setContentView(R.layout.view_permission_dialog);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        iv_close = mDialog.findViewById(R.id.iv_close);
        btn_px = mDialog.findViewById(R.id.btn_px);
        tv_title = mDialog.findViewById(R.id.tv_title);
        tv_content = mDialog.findViewById(R.id.tv_content);
    }

    @Override
    public void setListener() {
        btn_px.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_px:
                // The listener is called without a null check, so setButtonListener has to run
                // before this button can be tapped.
                mListener.onButtonClick();
                dismissDialog();
                break;

            case R.id.iv_close:
                dismissDialog();
                break;
        }
    }

    /**
     * Needs the views already bound, since it writes straight into them.
     */
    public void setTitle(String title,String content){
        tv_title.setText(title);
        tv_content.setText(content);
    }

    public void setButtonListener(OnButtonListener buttonListener) {
        this.mListener = buttonListener;
    }
    public interface OnButtonListener {

        void onButtonClick();
    }

}
