package com.welberen.dispatch.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;

/**
 * 提示弹窗: a message with 取消 and 确定, plus a close mark reported as neutral. It never closes
 * itself; the caller dismisses it in the callbacks.
 */
public class TipsDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvClose;

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        setWidth((int) (AppApplication.getDisplayWidth() * 0.8));
        setContentView(R.layout.view_dialog_tips);
        setGravity(Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        tvContent = mDialog.findViewById(R.id.tv_tips_content);
        tvCancel = mDialog.findViewById(R.id.tv_tips_cancel);
        tvSure = mDialog.findViewById(R.id.tv_tips_sure);
        tvClose = mDialog.findViewById(R.id.tv_tips_close);
    }

    @Override
    public void setListener() {
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        if (mOnButtonClick == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_tips_cancel:
                mOnButtonClick.onClickCancel();
                break;
            case R.id.tv_tips_sure:
                mOnButtonClick.onClickSure();
                break;
            case R.id.tv_tips_close:
                mOnButtonClick.onClickNeutral();
                break;
        }
    }
}
