/*
 * Hosts the main screen, where four bottom tabs swap fragments inside fl_tabs_content, and also
 * runs a one-shot location fix, IM login, an update check, a pending-count badge and background
 * audio downloads. setView adds the home tab, starts location and the background services, fetches
 * the audio list and checks for an update. setListener wires the tab clicks and the home
 * fragment's address request, and onResume logs into IM when no user id is set and refreshes the
 * counts. The shared NumberEntity from pendingApproval feeds both the badge and WorkFragment. A
 * LoginOutBean event carrying "login_out" logs the user off and returns to LoginAct.
 */
package com.welberen.dispatch.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.DeviceUtils;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.config.AppConfig;
import com.welberen.dispatch.entity.AudioEntity;
import com.welberen.dispatch.entity.NumberEntity;
import com.welberen.dispatch.entity.UpdateEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.HomeModel;
import com.welberen.dispatch.model.LoginModel;
import com.welberen.dispatch.ui.dialog.UpdateDialog;
import com.welberen.dispatch.ui.fragment.AddressBookFragment;
import com.welberen.dispatch.ui.fragment.HomeFragment;
import com.welberen.dispatch.ui.fragment.MyFragment;
import com.welberen.dispatch.ui.fragment.WorkFragment;
import com.welberen.dispatch.ui.jpush.service.ForegroundService;
import com.welberen.dispatch.ui.jpush.service.RoundService;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuichat.bean.LoginOutBean;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the four tab containers and its own location listener, so
 * both tab switches and location fixes arrive in this class.
 */
public class MainAct extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    // SDKAppID of the IM service (placeholder)
    private static final int IM_SDK_APP_ID = 0;

    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.img_home)
    ImageView img_home;
    @BindView(R.id.img_my)
    ImageView img_my;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    @BindView(R.id.img_work)
    ImageView img_work;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.ll_address_book)
    LinearLayout ll_address_book;
    @BindView(R.id.img_address_book)
    ImageView img_address_book;
    @BindView(R.id.tv_address_book)
    TextView tv_address_book;
    /**
     * Badge showing entity.total_num; it is hidden when the count is zero or the count request
     * fails.
     */
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Written by onClick each time a tab is shown.
     */
    private int typeFragment = 0;// 0.首页 1.我的 2.工作 3.通讯录

    /**
     * Created and added in setView, so hideFrag, onLocationChanged and the listener in setListener
     * depend on setView having run first.
     */
    private HomeFragment homeFragment;  //home
    /**
     * myFragment, workFragment and addressBookFragment are created on the first click of their
     * tab; null means that tab has never been opened, which hideFrag and pendingApproval check
     * before touching them.
     */
    private MyFragment myFragment;      //我的
    private WorkFragment workFragment;      //工作
    private AddressBookFragment addressBookFragment;
    private FragmentManager supportFragmentManager;
    /**
     * Used only for the first add in setView; onClick begins a new transaction because a committed
     * one cannot be reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Time of the last back press that showed the exit toast; 0 means no such press yet, so the
     * first press always shows the toast.
     */
    private long mExitTime = 0;
    private AMapLocation aMapLocation;
    /**
     * Set only when the server reports a newer version; onUpdateClick checks it for null.
     */
    private UpdateDialog mUpdateDialog;
    public AMapLocationClient mLocationClient = null;
    /**
     * Starts as an empty entity so onClick can push counts before the first pendingApproval
     * response; success replaces it and failure zeroes its fields in place.
     */
    private NumberEntity entity = new NumberEntity();

    /**
     * Stores the display size, then inflates and binds; the binding must follow setContentView
     * because the lookups search the inflated layout.
     */
    protected void initView() {
        AppApplication.saveDisplaySize(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        // Registration lets onGetMessage receive LoginOutBean events; onDestroy unregisters, so it
        // lasts for the activity's lifetime.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);

        AppApplication.get("is_installed", true);

        AppApplication.isSocket = true;



        supportFragmentManager = getSupportFragmentManager();         //获得Fragment管理者
        fragmentTransaction = supportFragmentManager.beginTransaction();   //开启事务

        homeFragment = new HomeFragment();                        //创建fragment
        // Only the home tab is added up front; the other tabs are added on their first click.
        fragmentTransaction.add(R.id.fl_tabs_content, homeFragment).commit();  //将fragment添加到事务

        mapInit();

        //开启伪后台服务
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // Above API level N the services start only if overlay permission is already granted,
            // and nothing here asks for it; at N or below they always start.
            if (Settings.canDrawOverlays(MainAct.this)) {
                //拥有悬浮窗权限
                startRoundService();
            }
        } else {
            startRoundService();
        }


        TUIThemeManager.getInstance().changeTheme(this, 0);

        // Makes sure the music directory exists before getAudioList checks which audio files are
        // already stored in it.
        File musicDir = new File(AppConfig.MUSIC_PATH);
        if (!musicDir.exists()) {
            musicDir.mkdirs();
        }
        getAudioList();

        // When the launching intent carries type "check", opens the apply-info screen through an
        // implicit action, passing apply_id as id and apply_type as an int valueType; apply_type
        // must then be a numeric string, since Integer.parseInt throws otherwise.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String type = bundle.getString("type");
            String apply_type = bundle.getString("apply_type");
            String apply_id = bundle.getString("apply_id");
            if ("check".equals(type)) {
                Bundle infoBundle = new Bundle();
                infoBundle.putString("id", apply_id);
                infoBundle.putInt("valueType", Integer.parseInt(apply_type));
                Intent intent = new Intent("com.example.learnintentimplicit.APPLY_FOR_INFO");
                intent.putExtras(infoBundle);
                // The intent is started from the application context, which requires
                // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP removes activities stacked above an existing
                // instance of the target in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppApplication.getInstance().startActivity(intent);
            }
        }
        // The result arrives in mUpdateListener, which may show UpdateDialog.
        new HomeModel().checkUpdate(mUpdateListener);
    }

    /**
     * Starts both services; setView calls it either after the overlay-permission check or directly
     * on older releases.
     */
    private void startRoundService() {
        Log.e("mrchenSHUI", "进来1");
        startService(new Intent(this, RoundService.class));
        startService(new Intent(this, ForegroundService.class));
    }


    protected void setListener() {
        ll_home.setOnClickListener(this);
        ll_my.setOnClickListener(this);
        ll_work.setOnClickListener(this);
        ll_address_book.setOnClickListener(this);

        // Relies on homeFragment having been created in setView; it is null before that.
        homeFragment.setBgItemClickListener(new HomeFragment.OnRecyclerItemClickListener() {
            @Override
            public void onAddress() {
                createDlg();

                Log.e("mrchenSHAA", "进来数据");

                // Restarts location with the sign-in purpose; the fix arrives in
                // onLocationChanged, which closes the progress dialog that createDlg opened.
                AMapLocationClientOption signInOption = new AMapLocationClientOption();
                //注册签到定位场景
                signInOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                if (null != mLocationClient) {
                    mLocationClient.setLocationOption(signInOption);
                    //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs in only when TUILogin has no user id, so resuming after a successful login skips
        // this; it passes the current user's id and the stored signId as the user signature.
        if (TextUtils.isEmpty(TUILogin.getUserId())) {
            TUILogin.login(AppApplication.getInstance(), IM_SDK_APP_ID, UserEntity.getCurUser().id, AppApplication.get("signId", ""), new TUICallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // A failed login is only logged; the next onResume tries again because the
                    // user id is still empty.
                    Log.e("mrchenSHA", errorCode + "::" + errorMsg + "::" + UserEntity.getCurUser().id);
                }

                @Override
                public void onSuccess() {
                    Log.e("mrchenSHA", "成功" + "::" + UserEntity.getCurUser().id);
                }
            });

        }

        // Refreshes the badge and the work tab counts each time the activity returns to the
        // foreground.
        pendingApproval();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client, then drops the EventBus registration made in setView.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Hides every fragment and resets every tab to its unselected look first, so only the
        // clicked tab ends up highlighted and visible.
        hideFrag();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction(); //这里需要再重新获取开启事务
        switch (view.getId()) {
            case R.id.ll_home: // 打卡
                img_home.setImageResource(R.drawable.ic_clock_in_yes);
                tv_home.setTextColor(getResources().getColor(R.color.color4B94FA));
                typeFragment = 0;
                fragmentTransaction.show(homeFragment).commit(); //将此fragment显示出来，而不需要add每次再重新加载
                break;

            case R.id.ll_work:  // 工作
                img_work.setImageResource(R.drawable.ic_work_yes);
                tv_work.setTextColor(getResources().getColor(R.color.color4B94FA));
                typeFragment = 2;

                // The first click adds the fragment; later clicks show it and call onResume by
                // hand, because showing a hidden fragment does not run its lifecycle onResume.
                if (workFragment == null) {
                    workFragment = new WorkFragment();
                    fragmentTransaction.add(R.id.fl_tabs_content, workFragment).commit();
                } else {
                    fragmentTransaction.show(workFragment).commit();
                    workFragment.onResume();
                }
                // Pushes the counts already held in entity so the work tab shows them without
                // waiting for the next pendingApproval response; commit is asynchronous, so on the
                // first click these calls run before the fragment is attached.
                workFragment.pendingApproval(entity.pending_approval_num);
                workFragment.pendingCarNumber(entity.car_num);
                break;
            case R.id.ll_address_book:  // 通讯录
                img_address_book.setImageResource(R.drawable.ic_address_book_yes);
                tv_address_book.setTextColor(getResources().getColor(R.color.color4B94FA));
                typeFragment = 3;

                if (addressBookFragment == null) {
                    addressBookFragment = new AddressBookFragment();
                    fragmentTransaction.add(R.id.fl_tabs_content, addressBookFragment).commit();
                } else {
                    fragmentTransaction.show(addressBookFragment).commit();
                    addressBookFragment.onResume();
                }
                break;
            case R.id.ll_my:    // 我的
                img_my.setImageResource(R.drawable.ic_my_yes);
                tv_my.setTextColor(getResources().getColor(R.color.color4B94FA));
                typeFragment = 1;
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragmentTransaction.add(R.id.fl_tabs_content, myFragment).commit();

                } else {
                    fragmentTransaction.show(myFragment).commit();
                    myFragment.onResume();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Two-press exit: a press more than 2000 ms after the last toast shows the toast and
        // restarts the window, and a press within 2000 ms does the normal back. For example,
        // presses at 10000 and 11500 exit, while presses at 10000 and 12500 only show the toast
        // again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Notification.showToastMsg(R.string.app_toast_exit);
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    private void hideFrag() {
        //将所有的Fragment都置为隐藏状态。
        img_home.setImageResource(R.drawable.ic_clock_in_no);
        tv_home.setTextColor(getResources().getColor(R.color.color909AAB));
        img_my.setImageResource(R.drawable.ic_my_no);
        tv_my.setTextColor(getResources().getColor(R.color.color909AAB));
        img_work.setImageResource(R.drawable.ic_work_no);
        tv_work.setTextColor(getResources().getColor(R.color.color909AAB));
        img_address_book.setImageResource(R.drawable.ic_address_book_no);
        tv_address_book.setTextColor(getResources().getColor(R.color.color909AAB));
        //用于对Fragment执行操作的事务
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Fragments that are still null or not yet added are skipped; all hides go into one
        // transaction committed at the end.
        if (homeFragment != null && homeFragment.isAdded()) {
            transaction.hide(homeFragment);
        }
        if (myFragment != null && myFragment.isAdded()) {
            transaction.hide(myFragment);
        }
        if (workFragment != null && workFragment.isAdded()) {
            transaction.hide(workFragment);
        }
        if (addressBookFragment != null && addressBookFragment.isAdded()) {
            transaction.hide(addressBookFragment);
        }
        transaction.commit();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system notification settings for this app; from Android O the package goes in the
     * android.provider.extra.APP_PACKAGE extra, while older releases read app_package and app_uid.
     * NEW_TASK is set because the context may not be an activity.
     */
    private static void gotoSet(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            // android 8.0以下
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Publishes the fix on AppApplication, stops further updates, then calls
        // homeFragment.clockCenter and closes the progress dialog opened for an onAddress request.
        AppApplication.aMapLocation = aMapLocation;
        mLocationClient.stopLocation();
        homeFragment.clockCenter();
        closeDlg();
        Log.e("mrchenSHAA", aMapLocation.getProvince() + ":::" + aMapLocation.getCity() + "::" + aMapLocation.getPoiName());
    }


    //启动定位
    public void mapInit() {
        // The location client constructor can throw a checked Exception, so the whole setup is
        // wrapped and any failure is rethrown unchecked, which aborts setView.
        try {
            // Privacy display and consent are reported to the location SDK before the client is
            // constructed.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption signInOption = new AMapLocationClientOption();
//注册签到定位场景
            signInOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(signInOption);
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
            // A second option set follows with high accuracy, a single fix, address lookup, a
            // 20000 ms HTTP timeout and no cache; setLocationOption replaces the sign-in option,
            // and startLocation runs again with these settings.
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setHttpTimeOut(20000);
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位客户端
            mLocationClient.startLocation();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(final LoginOutBean messageBean) {
        // Only the draft text "login_out" triggers logout; getDraftText must not return null here.
        if (messageBean.getDraftText().equals("login_out")) {
            // With a stored access token the server logoff call runs first, under a progress
            // dialog; without one the user goes straight to LoginAct.
            if (!TextUtils.isEmpty(AppApplication.get("access_token", ""))) {
                createDlg();
                new LoginModel().logoff(new OnRequestChangeListener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        closeDlg();
                        // The UI work is posted with runOnUiThread so it runs on the main thread,
                        // whichever thread delivers the callback.
                        MainAct.this.runOnUiThread(() -> {
                            Notification.showToastMsg("账号在别处登录");
                            MainAct.this.startIntent(LoginAct.class);
                            finish();
                        });
                    }

                    @Override
                    public void onFailure() {
                        closeDlg();
                        MainAct.this.runOnUiThread(() -> {
                            Notification.showToastMsg("账号在别处登录");
                            UserEntity.doLogout();
                            MainAct.this.startIntent(LoginAct.class);
                            finish();
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        closeDlg();
                        MainAct.this.runOnUiThread(() -> {
                            Notification.showToastMsg("账号在别处登录");
                            UserEntity.doLogout();
                            MainAct.this.startIntent(LoginAct.class);
                            finish();
                        });
                    }
                });
            } else {
                startIntent(LoginAct.class);
                finish();
            }
        }

    }


    /**
     * Shows UpdateDialog only when the server version is greater than the installed version code:
     * 12 against 11 shows it, while 11 against 11 does not. is_force is passed on to the dialog,
     * and failures and errors are ignored.
     */
    private OnRequestChangeListener<UpdateEntity> mUpdateListener = new OnRequestChangeListener<UpdateEntity>() {
        @Override
        public void onSuccess(UpdateEntity response) {
            runOnUiThread(() -> {
                Log.e("mrchenJJ", response.version + "::" + DeviceUtils.getVersionCode());
                if (response.version > DeviceUtils.getVersionCode()) {
                    mUpdateDialog = new UpdateDialog(MainAct.this);
                    mUpdateDialog.setUpdateListener(mOnUpdateListener);

                    mUpdateDialog.setInfo(response.apk_url, response.content, response.title, response.is_force);
                    mUpdateDialog.showDialog();
                }
            });
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onError(String msg) {
        }
    };

    /**
     * Asks for permissions through PermissionUtils before starting the update; if they are
     * refused, nothing is done.
     */
    private UpdateDialog.OnUpdateListener mOnUpdateListener = new UpdateDialog.OnUpdateListener() {
        @Override
        public void onUpdateClick() {
            AppApplication.permissionUtils.setPermission(MainAct.this, new PermissionUtils.OnButtonListener() {
                @Override
                public void onSuccess() {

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


    /**
     * 获取待审批数量
     */
    public void pendingApproval() {
        // Badge counts come from the server; on failure the counts are treated as zero rather than
        // left stale.
        new HomeModel().pendingApproval(new OnRequestChangeListener<NumberEntity>() {
            @Override
            public void onSuccess(NumberEntity response) {
                // The response replaces entity, which onClick later reads when the work tab is
                // opened.
                entity = response;
                MainAct.this.runOnUiThread(() -> {
                    tv_number.setText(String.valueOf(entity.total_num));
                    // Hides the badge at zero; any other value, including a negative one, shows
                    // it.
                    if (entity.total_num == 0) {
                        tv_number.setVisibility(View.GONE);
                    } else {
                        tv_number.setVisibility(View.VISIBLE);
                    }

                    if (workFragment != null) {
                        workFragment.pendingApproval(entity.pending_approval_num);
                        workFragment.pendingCarNumber(entity.car_num);

                    }
                });
            }

            @Override
            public void onFailure() {
                // onFailure and onError zero the existing entity in place, hide the badge and push
                // the zeros to the work tab if it exists.
                MainAct.this.runOnUiThread(() -> {
                    entity.pending_approval_num = 0;
                    entity.total_num = 0;
                    entity.car_num = 0;
                    tv_number.setVisibility(View.GONE);
                    if (workFragment != null) {
                        workFragment.pendingApproval(entity.pending_approval_num);
                        workFragment.pendingCarNumber(entity.car_num);

                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                MainAct.this.runOnUiThread(() -> {
                    entity.pending_approval_num = 0;
                    entity.total_num = 0;
                    entity.car_num = 0;
                    tv_number.setVisibility(View.GONE);
                    if (workFragment != null) {
                        workFragment.pendingApproval(entity.pending_approval_num);
                        workFragment.pendingCarNumber(entity.car_num);

                    }
                });
            }
        });
    }


    /**
     * 获取音频列表
     */
    public void getAudioList() {
        // Replaces AppApplication.audioList with the server list and queues a download only for
        // files not already present in MUSIC_PATH.
        new LoginModel().getAudioList(new OnRequestChangeListener<ArrayList<AudioEntity>>() {
            @Override
            public void onSuccess(ArrayList<AudioEntity> response) {
                MainAct.this.runOnUiThread(() -> {
                    AppApplication.audioList.clear();
                    AppApplication.audioList.addAll(response);
                    ArrayList<String> audioPathList = new ArrayList<>();
                    ArrayList<String> audioUrlList = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        // The file name is the text after the URL's last slash: a URL ending in
                        // /sounds/bell.mp3 gives bell.mp3, and a URL with no slash keeps its whole
                        // text, because lastIndexOf returns -1 and substring then starts at 0.
                        String fileName = response.get(i).url.substring(response.get(i).url.lastIndexOf("/") + 1);
                        // The path is a plain concatenation, so MUSIC_PATH must end with its own
                        // separator.
                        String songPath = AppConfig.MUSIC_PATH + fileName;
                        File file = new File(songPath);
                        if (!file.exists()) {
                            audioUrlList.add(response.get(i).url);
                            audioPathList.add(songPath);
                        }
                    }

                    // The download chain starts at index 0 only when at least one file is missing.
                    if (audioPathList.size() > 0) {
                        downloadAudio(audioPathList, audioUrlList, 0);
                    }
                });
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


    /**
     * Downloads one file at a time, and each completed file starts the next index. When position
     * passes the end, the chain stops and closeDlg is called. For example, three missing files run
     * as positions 0, 1 and 2, and position 3 ends the chain.
     */
    public void downloadAudio(ArrayList<String> audioPathList, ArrayList<String> audioUrlList, int position) {
        if (position < audioPathList.size()) {
            CommonUtils.download(audioUrlList.get(position), audioPathList.get(position), new FileDownloadListener() {
                // 任务开启
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                // 任务完成
                @Override
                protected void completed(BaseDownloadTask task) {
                    Log.e("mrchenSHAI", "下载成功：" + audioPathList.get(position) + "\n" + audioUrlList.get(position));
                    // Recursing from completed keeps the downloads sequential and leaves both
                    // lists unchanged.
                    downloadAudio(audioPathList, audioUrlList, position + 1);
                }

                // 任务暂停
                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                // 任务进度
                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                // 任务异常
                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // An error ends the chain, so the remaining files are not attempted in this
                    // run.
                    closeDlg();
                }

                // 任务警告
                @Override
                protected void warn(BaseDownloadTask task) {

                }
            });
        } else {
            closeDlg();
        }
    }


}
