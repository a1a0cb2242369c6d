/*
 * Lets the user turn the clock-in reminder and automatic clock-in on or off. Both switch states
 * are cached in AppApplication under "remind" and "automatic". setView shows the cached values at
 * once and asks the presenter for the server's setting, whose answer then overwrites the cache and
 * the switches. Each toggle updates the cache and sends the new state to the presenter as "1" or
 * "0", and a success reply only shows a toast.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.ClockInSetContract;
import com.welberen.dispatch.entity.ClockEntity;
import com.welberen.dispatch.prsenter.ClockInSetPresenter;

public class ClockInSetAct extends BaseActivity implements View.OnClickListener, ClockInSetContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.switch_remind)
    Switch switch_remind;

    @BindView(R.id.switch_automatic)
    Switch switch_automatic;

    private ClockInSetPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_clock_in_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("ClockInSetAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // A key that was never stored reads as false, so both switches start off on first use.
        switch_remind.setChecked(AppApplication.get("remind", false));
        switch_automatic.setChecked(AppApplication.get("automatic", false));

        presenter = new ClockInSetPresenter(this);
        presenter.getClockSetting();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);

        switch_remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cache is written before the request, so it keeps the new value even when the
                // request fails.
                AppApplication.set("remind",isChecked);
                presenter.setClockTip(isChecked?"1":"0");
            }
        });
        switch_automatic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppApplication.set("automatic",isChecked);
            presenter.setClockAuto(isChecked?"1":"0");
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black: //返回
                finish();
                break;
        }
    }

    @Override
    public void startAct(Class<?> act, Bundle bundle) {

    }

    @Override
    public void setClockAuto(String msg) {
        // The reply text is ignored, and the same toast is shown for both settings.
        Notification.showToastMsg("设置成功");
    }

    @Override
    public void setClockTip(String msg) {
        Notification.showToastMsg("设置成功");
    }

    @Override
    public void getClockSetting(ClockEntity entity) {
        // Any non-zero flag counts as on; for example, 2 becomes true.
        AppApplication.set("remind", entity.is_clock_tip != 0);
        AppApplication.set("automatic", entity.is_auto_clock != 0);
        // The switches are changed on the UI thread, since this callback may arrive on another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch_remind.setChecked(AppApplication.get("remind", false));
                switch_automatic.setChecked(AppApplication.get("automatic", false));

            }
        });
    }
}
