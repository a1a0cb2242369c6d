/*
 * Lets the user set a new password by typing it twice. The submit click checks that both fields
 * are filled and identical, then sends both values through LoginModel.modifyPassword. A progress
 * dialog covers the request, each outcome closes it with a toast, and success closes the screen
 * after a short delay.
 */
package com.welberen.dispatch.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.LoginModel;

/**
 * 修改密码：输入新密码并确认，两次一致后提交。
 */
public class ModifyPasswordAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_new_password_ok)
    EditText et_new_password_ok;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("ModifyPasswordAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_submit:
                // The inputs are not trimmed, so spaces count as characters both in the emptiness
                // checks and in the comparison.
                String password = et_new_password.getText().toString();
                String passwordOk = et_new_password_ok.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    Notification.showToastMsg("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(passwordOk)) {
                    Notification.showToastMsg("请确认新密码");
                    return;
                }
                // The comparison is exact and case-sensitive: abc and ABC are rejected as
                // different.
                if (!password.equals(passwordOk)) {
                    Notification.showToastMsg("两次输入密码不一致");
                    return;
                }
                // Each of the three callbacks below closes this dialog before its toast.
                createDlg();
                new LoginModel().modifyPassword(password, passwordOk, new OnRequestChangeListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        closeDlg();
                        Notification.showToastMsg("密码修改成功");
                        // The Handler is created inside runOnUiThread, so it posts to the main
                        // thread; finish runs 500 ms after the success toast is shown.
                        runOnUiThread(() -> new Handler().postDelayed(ModifyPasswordAct.this::finish, 500));
                    }

                    @Override
                    public void onError(String msg) {
                        // A server-side error shows the fixed failure text; msg itself is not
                        // displayed.
                        closeDlg();
                        Notification.showToastMsg("密码修改失败");
                    }

                    @Override
                    public void onFailure() {
                        closeDlg();
                        Notification.showToastMsg("网络异常");
                    }
                });
                break;
        }
    }
}
