/*
 * Lets a user reset a password with an account name and a verification code. Tapping the code
 * label asks LoginModel for a code. On success it starts a 60-second countdown that runs on
 * handler and rewrites the label each second, and onDestroy removes the pending tick. Submit
 * checks that all four fields are filled and that the two new passwords match. It then calls
 * LoginModel.forgetPassword and reports the outcome in a toast.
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

public class ForgotPasswordAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_new_pasword)
    EditText et_new_pasword;
    @BindView(R.id.et_new_password_ok)
    EditText et_new_password_ok;

    /**
     * Created while the activity is constructed on the main thread, so runnable runs there and may
     * touch tv_code.
     */
    private Handler handler = new Handler();
    // Counts down the resend delay once per second, then restores the label
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With time set to 60, the first run schedules the next one, drops time to 59 and
            // shows "59s". The run that drops it from 1 to 0 shows "0s", and the following run
            // restores the label about 61 seconds after the start.
            if (time > 0) {
                handler.postDelayed(this, 1000);
                time--;
                tv_code.setText(time + "s");
            } else {
                tv_code.setText("获取验证码");
            }
        }
    };


    @Override
    protected void initView() {
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
    }


    @Override
    protected void setView() {
        setActivityName("ForgotPasswordAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this,true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep posting to this closed screen.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        tv_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_black.setOnClickListener(this);
    }

    /**
     * Seconds left in the resend countdown; zero means no further tick is scheduled.
     */
    private int time = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    Notification.showToastMsg("请输入账号");
                    return;
                }
                // The label doubles as state: only the idle text lets a request through, so taps
                // during the countdown send nothing.
                if (tv_code.getText().toString().equals("获取验证码")) {
                    createDlg();
                    LoginModel model = new LoginModel();
                    model.getCode(et_account.getText().toString(), new OnRequestChangeListener<String>() {
                        @Override
                        public void onSuccess(String o) {
                            closeDlg();
                            // Setting time and posting both happen on the UI thread, so runnable,
                            // which reads time and writes tv_code, never races this callback.
                            runOnUiThread(() -> {
                                time = 60;
                                handler.post(runnable);
                            });
                        }

                        @Override
                        public void onFailure() {
                            // On failure or error only the progress dialog closes; the label stays
                            // idle so the user can tap again.
                            closeDlg();
                        }

                        @Override
                        public void onError(String msg) {
                            closeDlg();
                        }
                    });
                }
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    Notification.showToastMsg("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    Notification.showToastMsg("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(et_new_pasword.getText().toString())) {
                    Notification.showToastMsg("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(et_new_password_ok.getText().toString())) {
                    Notification.showToastMsg("请确认新密码");
                    return;
                }
                // Exact string comparison, so a trailing space in one entry makes the two differ.
                if (!et_new_pasword.getText().toString().equals(et_new_password_ok.getText().toString())) {
                    Notification.showToastMsg("两次输入密码不一致");
                    return;
                }
                LoginModel loginModel = new LoginModel();
                // Both the new password and its confirmation are sent; on success the screen shows
                // a toast and stays open.
                loginModel.forgetPassword(et_account.getText().toString()
                        , et_code.getText().toString()
                        , et_new_pasword.getText().toString()
                        , et_new_password_ok.getText().toString(), new OnRequestChangeListener<String>() {
                            @Override
                            public void onSuccess(String s) {
                                Notification.showToastMsg("密码设置成功");
                            }

                            @Override
                            public void onError(String s) {
                                Notification.showToastMsg("密码设置失败");
                            }

                            @Override
                            public void onFailure() {
                                Notification.showToastMsg("网络异常");
                            }
                        });
                break;
        }
    }
}
