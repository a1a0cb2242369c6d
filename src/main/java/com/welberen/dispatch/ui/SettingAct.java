/*
 * Settings screen where rows open web pages, the password screen or an update check, and two rows
 * end the session after a confirmation dialog. Log-off and logout both show a TipsDialog, and only
 * its sure button starts the network request while the progress dialog is shown. On success both
 * post a LoginOutBean marked login_out on the default EventBus and finish this screen, and logout
 * also closes every activity tracked by ActivityTaskManager. The version row sends the server
 * reply to mUpdateListener, which may open an UpdateDialog whose update button first passes
 * through the permission check in mOnUpdateListener.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.DeviceUtils;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.ActivityTaskManager;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.UpdateEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.HomeModel;
import com.welberen.dispatch.model.LoginModel;
import com.welberen.dispatch.ui.dialog.TipsDialog;
import com.welberen.dispatch.ui.dialog.UpdateDialog;
import com.tencent.qcloud.tuikit.tuichat.bean.LoginOutBean;

import org.greenrobot.eventbus.EventBus;

public class SettingAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title ;
    @BindView(R.id.img_black)
    ImageView img_black ;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rl_privacy_policy ;
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us ;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rl_user_agreement ;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out ;
    @BindView(R.id.rl_modify_password)
    RelativeLayout rl_modify_password ;
    @BindView(R.id.rl_log_off)
    RelativeLayout rl_log_off ;
    @BindView(R.id.rl_banben)
    RelativeLayout rl_banben ;
    @BindView(R.id.tv_banben)
    TextView tv_banben ;
    /**
     * Set only when a newer version is found; the permission callback reads it to call update() on
     * the most recent dialog.
     */
    private UpdateDialog mUpdateDialog ;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this) ;
    }

    @Override
    protected void setView() {
        setActivityName("SettingAct") ;
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // Shows the installed version name after a fixed label.
        tv_banben.setText("当前版本："+ DeviceUtils.getVersionName());
    }

    @Override
    protected void setListener() {
        rl_privacy_policy.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_user_agreement.setOnClickListener(this);
        tv_login_out.setOnClickListener(this);
        img_black.setOnClickListener(this);
        rl_modify_password.setOnClickListener(this);
        rl_log_off.setOnClickListener(this);
        rl_banben.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new bundle is created for every click, but only the three web-page cases fill it, each
        // putting the page address under the url key.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_privacy_policy:
                bundle.putString("url", "http://dispatch.example/wap/index/agreement?type=privacy");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.rl_user_agreement:
                bundle.putString("url", "http://dispatch.example/wap/index/agreement?type=service");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.rl_about_us:
                bundle.putString("url", "http://dispatch.example/wap/index/agreement?type=about_us");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.img_black:
                finish();
                break;
            case R.id.rl_modify_password:
                startIntent(ModifyPasswordAct.class);
                break;
            case R.id.rl_log_off:
                // The dialog variable is captured by its own listener so that both cancel and sure
                // can dismiss it.
                TipsDialog logOffDialog = new TipsDialog(this);
                logOffDialog.setContent("注销账号后您将无法再登录，确定要注销吗？");
                logOffDialog.setOnButtonClickChangeListenr(new BaseDialog.OnButtonClickChangeListener() {
                    @Override
                    public void onClickCancel() {
                        logOffDialog.dismissDialog();
                    }

                    @Override
                    public void onClickSure() {
                        // The confirmation dialog is dismissed before the progress dialog appears,
                        // so the two are not shown at once.
                        logOffDialog.dismissDialog();
                        createDlg();
                        // Failure and error only close the progress dialog, so this screen stays
                        // open and the account is unchanged on screen.
                        new HomeModel().loginOff(new OnRequestChangeListener<String>() {
                            @Override
                            public void onSuccess(String content) {
                                closeDlg();
                                Notification.showToastMsg("注销成功");
                                LoginOutBean loginOutBean = new LoginOutBean() ;
                                loginOutBean.setDraftText("login_out");
                                // Other components learn of the sign-out through this event. This
                                // path leaves other activities open and finishes only this one.
                                EventBus.getDefault().post(loginOutBean);
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                closeDlg();
                            }

                            @Override
                            public void onError(String errorMsg) {
                                closeDlg();
                            }
                        });
                    }

                    @Override
                    public void onClickNeutral() {

                    }
                });
                logOffDialog.showDialog();
                break;
            case R.id.rl_banben:
                // A new HomeModel is made for each check, and its answer arrives in
                // mUpdateListener.
                new HomeModel().checkUpdate(mUpdateListener) ;
                break;
            case R.id.tv_login_out:
                TipsDialog tipsDialog = new TipsDialog(this);
                tipsDialog.setContent("确定退出当前账号？");
                tipsDialog.setOnButtonClickChangeListenr(new BaseDialog.OnButtonClickChangeListener() {
                    @Override
                    public void onClickCancel() {
                        tipsDialog.dismissDialog();
                    }

                    @Override
                    public void onClickSure() {
                        tipsDialog.dismissDialog();
                        createDlg();
                        new LoginModel().logoff(new OnRequestChangeListener<String>() {
                            @Override
                            public void onSuccess(String content) {
                                closeDlg();
                                // Unlike log-off, logout first closes every activity tracked by
                                // ActivityTaskManager. finish() only schedules the close, so the
                                // toast and the event below still run.
                                ActivityTaskManager.getInstance().closeAllActivity();
                                finish();
                                Notification.showToastMsg("退出成功");
                                LoginOutBean loginOutBean = new LoginOutBean() ;
                                loginOutBean.setDraftText("login_out");
                                EventBus.getDefault().post(loginOutBean);
                            }

                            @Override
                            public void onFailure() {
                                closeDlg();
                            }

                            @Override
                            public void onError(String errorMsg) {
                                closeDlg();
                            }
                        });
                    }

                    @Override
                    public void onClickNeutral() {

                    }
                });
                tipsDialog.showDialog();
                break;
            default:
                break;
        }
    }
    /**
     * Field initialisers run at construction, so this listener exists before any click even though
     * it is declared after onClick.
     */
    private OnRequestChangeListener<UpdateEntity> mUpdateListener =
            new OnRequestChangeListener<UpdateEntity>() {
                @Override
                public void onSuccess(UpdateEntity content) {
                    // The reply is handled on the UI thread because it may show a dialog or a
                    // toast.
                    runOnUiThread(() -> {
                        Log.e("devLogTag", content.version+"::" + DeviceUtils.getVersionCode());
                        // Compares version codes as numbers. A server version of 12 against an
                        // installed 11 opens the dialog, while 11 against 11 shows the
                        // already-latest toast.
                        if (content.version > DeviceUtils.getVersionCode()) {
                            // Each newer-version reply creates a fresh dialog and overwrites the
                            // field.
                            mUpdateDialog = new UpdateDialog(SettingAct.this);
                            mUpdateDialog.setUpdateListener(mOnUpdateListener);
                            // Passes the link, text, title and force flag from the server reply
                            // straight to the dialog.
                            mUpdateDialog.setInfo(content.apk_url, content.content,
                                    content.title, content.is_force);
                            mUpdateDialog.showDialog();
                        } else {
                            Notification.showToastMsg("当前已是最新版本！");
                        }
                    });
                }

                @Override
                public void onError(String errorMsg) {
                }

                @Override
                public void onFailure() {

                }
            };

    private UpdateDialog.OnUpdateListener mOnUpdateListener =
            new UpdateDialog.OnUpdateListener() {
                @Override
                public void onUpdateClick() {
                    // The update starts only after the permission request reports success, and
                    // nothing happens on error.
                    AppApplication.permissionUtils.setPermission(SettingAct.this, new PermissionUtils.OnButtonListener() {

                        @Override
                        public void onSuccess() {
                            // The field stays null until a newer version has been found, so this
                            // check stops update() from being called without a dialog.
                            if (mUpdateDialog != null) {
                                mUpdateDialog.update();
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });

                }
            };
}
