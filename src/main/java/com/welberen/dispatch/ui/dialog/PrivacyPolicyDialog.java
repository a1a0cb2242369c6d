/*
 * Shows a privacy-policy consent prompt that the user cannot back out of. Agree notifies the
 * inherited button callback and closes. Refuse notifies the callback but leaves the dialog open.
 * The two links open WebAct with a url extra for the full policy or the service agreement.
 */
package com.welberen.dispatch.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.WebAct;

/**
 * 隐私政策弹窗
 */

public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvFullPolicy;
    private TextView tvAgree;
    private TextView tvRefuse;
    private TextView tvFullAgreement;

    public PrivacyPolicyDialog(Context ctx) {
        super(ctx);
    }

    @Override
    protected void initDialog() {
        // At 75 percent, a 1080-pixel display gives 810.
        setWidth((int) (AppApplication.getDisplayWidth() * 0.75));
        setContentView(R.layout.view_dialog_privacypolicy);
        setGravity(Gravity.CENTER);
        // Together with the key listener below, this leaves the dialog's own buttons as the way
        // out.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back presses, so the back key does not cancel the
                // dialog; other keys return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        tvFullPolicy = mDialog.findViewById(R.id.tv_full_policy);
        tvAgree = mDialog.findViewById(R.id.tv_agree);
        tvRefuse = mDialog.findViewById(R.id.tv_refuse);
        tvFullAgreement = mDialog.findViewById(R.id.tv_full_agreement);
    }

    @Override
    public void setListener() {
        tvFullPolicy.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        tvFullAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                if (mOnButtonClick != null) {
                    mOnButtonClick.onClickSure();
                }
                dismissDialog();
                break;
            case R.id.tv_refuse:
                if (mOnButtonClick != null) {
                    mOnButtonClick.onClickCancel();
                }
                // There is no dismiss here: the dialog stays up, and what happens next is up to
                // the callback.
                break;
            case R.id.tv_full_policy: {
                Bundle bundle = new Bundle();
                // The page is passed under the key url in the bundle that WebAct receives.
                bundle.putString("url", "http://app.example/wap/index/agreement?type=privacy");
                Intent intent = new Intent(mContext, WebAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            }
            case R.id.tv_full_agreement: {
                Bundle bundle = new Bundle();
                // This is the same launch as the policy link, differing only in the type query
                // value.
                bundle.putString("url", "http://app.example/wap/index/agreement?type=service");
                Intent intent = new Intent(mContext, WebAct.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            }
        }
    }
}
