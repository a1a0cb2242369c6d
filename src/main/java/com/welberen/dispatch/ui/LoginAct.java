/*
 * Runs the login screen: first-launch privacy consent, clearing an earlier session, and
 * account-password login. When consent was given earlier, setView logs out of the IM service and
 * clears the push alias; the socket is closed on every entry. A login tap passes a one-time
 * overlay-permission prompt, the agreement toggle and empty-field checks, then opens a progress
 * dialog and calls LoginPresenter.passwordLogin. The passwordLogin() callback asks the presenter
 * for a signature, and sign(String) uses it to log into IM, set the push alias to the user id and
 * open MainAct. onError only closes the progress dialog.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.LoginContract;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.prsenter.LoginPresenter;
import com.welberen.dispatch.ui.dialog.PermissionDialog;
import com.welberen.dispatch.ui.dialog.PrivacyPolicyDialog;
import com.welberen.dispatch.ui.socket.WebSocketClient;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * 登录类
 */
public class LoginAct extends BaseActivity implements LoginContract.View, View.OnClickListener {

    //腾讯云 IM 的 SDKAppID
    private static final int SDK_APP_ID = 0;

    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_set_password)
    TextView tv_set_password;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    @BindView(R.id.img_code)
    ImageView img_code;

    private LoginPresenter loginPresenter;
    /**
     * Signature received in sign; it is also saved in preferences under signId.
     */
    private String signId;
    /**
     * Agreement toggle driven by img_code; it starts false, so login is refused until the user
     * taps the toggle once.
     */
    private boolean isCode = false;

    @Override
    protected void initView() {
        AppApplication.saveDisplaySize(this);
        // The layout is set before ButterKnife.bind so the bound ids can be found in the decor
        // view.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        //设置透明状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //将状态栏变成黑色字体
        StatusBarUtil.StatusBarLightMode(this, true);
        loginPresenter = new LoginPresenter(this);

        //弹出隐私政策
        if (AppApplication.get("is_installed", true)) {
            // is_installed defaults to true, so the dialog appears on first launch and stays off
            // once onClickSure stores false.
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this);
            privacyPolicyDialog.setOnButtonClickChangeListenr(mOnPrivacyPolicyDialogClickListener);
            privacyPolicyDialog.showDialog();
        }

        //退出之前登录的账号
        if (AppApplication.get("is_info", false)) {
            // is_info is set only in onClickSure, so this logout runs only after consent was given
            // at some point; its result is ignored.
            TUILogin.logout(new TUICallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });

            //清除极光推送别名
            cancelTagAndAlias();
            // The alias is emptied through setAlias and then deleted, both with sequence 1.
            JPushInterface.deleteAlias(LoginAct.this, 1);
        }

        //关闭socket连接
        AppApplication.isSocket = false;
        // Runs on every entry, with isSocket set false just before, whether or not consent or a
        // session existed.
        WebSocketClient.Close();
    }

    @Override
    protected void setListener() {
        tv_login.setOnClickListener(this);
        tv_set_password.setOnClickListener(this);
        tv_user.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        img_code.setOnClickListener(this);
    }

    @Override
    public void passwordLogin() {
        // Requests the IM signature from the presenter; the result is consumed in sign(String).
        loginPresenter.sign();
    }

    @Override
    public void sign(String sign) {
        // Kept both in this field and in preferences under signId.
        signId = sign;
        AppApplication.set("signId", signId);

        // IM login is asynchronous and its result is only logged; the code below opens MainAct
        // without waiting, so an IM failure does not block login.
        TUILogin.login(AppApplication.getInstance(), SDK_APP_ID, UserEntity.getCurUser().id, signId, new TUICallback() {
            @Override
            public void onSuccess() {
                Log.e("LoginIM", "成功::" + UserEntity.getCurUser().id);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("LoginIM", errorCode + "::" + errorMsg + "::" + UserEntity.getCurUser().id);
            }
        });

        // Resets call and group state in AppApplication so nothing from a previous account carries
        // into MainAct.
        AppApplication.room_id = 0;
        AppApplication.callerName = "";
        AppApplication.groupInfoEntity = null;

        // Closes the progress dialog opened by createDlg in onClick before leaving.
        closeDlg();
        setTagAndAlias(UserEntity.getCurUser().id);
        startIntent(MainAct.class);
        // Finishing removes the login screen from the back stack, so Back from MainAct does not
        // return here.
        finish();
    }

    @Override
    public void onError() {
        // Only dismisses the progress dialog; the entered fields remain, so the user can tap login
        // again.
        closeDlg();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_code:
                // Flips the agreement flag and swaps the icon to match; the tv_login case reads
                // isCode.
                if (isCode) {
                    isCode = false;
                    img_code.setImageResource(R.drawable.ic_cancellation);
                } else {
                    isCode = true;
                    img_code.setImageResource(R.drawable.ic_selected);
                }
                break;
            case R.id.tv_set_password:
                startIntent(ForgotPasswordAct.class);
                break;
            case R.id.tv_login:
                // isDialog is set false before any check, so the overlay prompt is offered at most
                // once; on the next tap login proceeds even without the permission.
                if (AppApplication.get("isDialog", true)) {
                    AppApplication.set("isDialog", false);
                    // SDK_INT > N means API 25 and up. When overlays are not allowed, this tap
                    // shows the prompt and returns without logging in. The prompt's button opens
                    // the overlay settings for this package with request code 200.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && !Settings.canDrawOverlays(LoginAct.this)) {
                        PermissionDialog permissionDialog = new PermissionDialog(LoginAct.this);
                        permissionDialog.setTitle("悬浮窗权限", "需要开启悬浮窗权限，是否确定前往开启？");
                        permissionDialog.setButtonListener(() -> startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 200));
                        permissionDialog.showDialog();
                        return;
                    }
                }
                // Login is refused until the agreement toggle is on; account and password must
                // both be non-empty before the dialog opens.
                if (isCode) {
                    if (TextUtils.isEmpty(et_account.getText().toString())) {
                        Notification.showToastMsg("请输入账号");
                        return;
                    }
                    if (TextUtils.isEmpty(et_password.getText().toString())) {
                        Notification.showToastMsg("请输入密码");
                        return;
                    }
                    // The progress dialog stays up until sign or onError closes it.
                    createDlg();
                    loginPresenter.passwordLogin(et_account.getText().toString(), et_password.getText().toString(), et_account.getText().toString());
                } else {
                    Notification.showToastMsg("请阅读并同意用户协议与隐私政策！");
                }
                break;
            case R.id.tv_user:
                // Opens the service agreement page in WebAct through the url extra; the privacy
                // case below does the same with its own page.
                bundle.putString("url", "http://app.example/wap/index/agreement?type=service");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.tv_privacy_policy:
                bundle.putString("url", "http://app.example/wap/index/agreement?type=privacy");
                startIntent(WebAct.class, bundle);
                break;
        }
    }

    /**
     * 隐私政策弹窗回调
     */
    private final BaseDialog.OnButtonClickChangeListener mOnPrivacyPolicyDialogClickListener = new BaseDialog.OnButtonClickChangeListener() {
        // On consent, push and the download manager are initialized. is_installed false stops the
        // dialog on later launches, and is_info true makes setView clear the session on later
        // visits.
        @Override
        public void onClickSure() {
            AppApplication.getInstance().setJPush();
            AppApplication.getInstance().initFileDownloadManager();
            AppApplication.set("is_info", true);
            AppApplication.set("is_installed", false);

            // The same cleanup setView does when is_info is already set, so a fresh consent also
            // starts from a logged-out IM and push state.
            TUILogin.logout(new TUICallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
            cancelTagAndAlias();
            JPushInterface.deleteAlias(LoginAct.this, 1);
        }

        @Override
        public void onClickCancel() {
            // Declining closes the login screen.
            finish();
        }

        @Override
        public void onClickNeutral() {
        }
    };


    /**
     * 设置极光推送别名
     *
     * @param alias 别名
     */
    private void setTagAndAlias(String alias) {
        // The alias becomes the user id passed from sign, with sequence number 1.
        JPushInterface.setAlias(this, 1, alias);
    }

    /**
     * 取消极光推送别名
     */
    private void cancelTagAndAlias() {
        // Uses the same sequence 1 as setTagAndAlias.
        JPushInterface.setAlias(this, 1, "");
    }

    @Override
    public void startAct(Class<?> classAct, Bundle bundle) {

    }
}
