/*
 * Shows the current user's monthly subsidy summary. setView fills the name, the status icon and
 * the avatar from UserEntity.getCurUser, then requests the current month. Choosing a month in the
 * year-month picker shows a dialog and sends a new request. The presenter answers through
 * villageSubsidy, which fills the amounts and day counts and shows or hides three panels by
 * has_data, or through onError. Both of these close the dialog.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.SubsidyContract;
import com.welberen.dispatch.entity.SubsidyEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.prsenter.SubsidyPresenter;
import com.welberen.dispatch.ui.widgit.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SubsidyAct extends BaseActivity implements View.OnClickListener, SubsidyContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.img_black)
    ImageView img_black;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.img_state)
    ImageView img_state;

    @BindView(R.id.img_portrait)
    CircleImageView img_portrait;

    @BindView(R.id.tv_day_money)
    TextView tv_day_money;

    @BindView(R.id.tv_all_day)
    TextView tv_all_day;

    @BindView(R.id.tv_altitude)
    TextView tv_altitude;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_all_money)
    TextView tv_all_money;

    @BindView(R.id.tv_have_holiday)
    TextView tv_have_holiday;

    @BindView(R.id.tv_absences_days)
    TextView tv_absences_days;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_subsidy)
    TextView tv_subsidy;

    @BindView(R.id.rl_view1)
    RelativeLayout rl_view1;

    @BindView(R.id.rl_view2)
    RelativeLayout rl_view2;

    @BindView(R.id.rl_view3)
    RelativeLayout rl_view3;


    /**
     * Created in setView. Each month picked in the picker replaces it with a new instance.
     */
    private SubsidyPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_subsidy);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("SubsidyAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        // Top padding equal to the status bar height keeps the title row clear of the translucent
        // status bar.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);


        UserEntity user = UserEntity.getCurUser();
        tv_name.setText(user.nickname);
        // A status of 1 shows the on-duty icon. Any other value shows the leave icon.
        if (user.status == 1) {
            img_state.setImageResource(R.drawable.ic_on_duty);
        } else {
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
        }
        // The placeholder shows until the avatar loads, and the image is centre-cropped into the
        // circular view. DiskCacheStrategy.ALL caches both the source data and the decoded result
        // on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_img)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(user.avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(img_portrait);

        // The label uses the device locale. The request key uses Locale.US so its digits are
        // always ASCII; the 3rd month, for example, gives a four-digit year followed by -03.
        SimpleDateFormat labelFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
        Date date = new Date();
        String time = labelFormat.format(date);
        String month = monthFormat.format(date);
        tv_time.setText(time);
        presenter = new SubsidyPresenter(this);
        presenter.villageSubsidy(month);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        tv_subsidy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.ll_time:
                // The setType flags limit the picker to year and month. The callback runs only
                // when a month is confirmed, and dismissing the picker sends nothing.
                TimePickerView pvTime = new TimePickerBuilder(this, (date, v1) -> {//选中事件回调
                    SimpleDateFormat labelFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
                    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
                    String time = labelFormat.format(date);
                    String month = monthFormat.format(date);
                    tv_time.setText(time);
                    presenter = new SubsidyPresenter(this);
                    // The dialog is opened before the request so that villageSubsidy or onError
                    // has one to close.
                    createDlg();
                    presenter.villageSubsidy(month);
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .build();
                pvTime.show();
                break;
            case R.id.tv_subsidy:
                startIntent(BusinessAct.class);
                break;
        }
    }

    @Override
    public void startAct(Class<?> cls, Bundle params) {

    }

    @Override
    public void onError() {
        // The views keep the values of the last month that loaded.
        closeDlg();
    }

    @Override
    public void villageSubsidy(SubsidyEntity entity) {
        // Posted to the main thread because it only updates views.
        runOnUiThread(() -> {
            closeDlg();
            // When has_data is 1 the three panels are hidden. Any other value, such as 0, shows
            // them.
            if (entity.has_data != 1) {
                rl_view1.setVisibility(View.VISIBLE);
                rl_view2.setVisibility(View.VISIBLE);
                rl_view3.setVisibility(View.VISIBLE);
            } else {
                rl_view1.setVisibility(View.GONE);
                rl_view2.setVisibility(View.GONE);
                rl_view3.setVisibility(View.GONE);
            }
            // Amounts and day counts are shown as the raw value with a fixed unit suffix appended.
            tv_day_money.setText(entity.day_subsidy_amount + "元");
            tv_all_day.setText(entity.work_days + "天");
            // Both labels come from subsidyTypeEntity, which is read without a null check.
            tv_altitude.setText(entity.subsidyTypeEntity.tag);
            tv_type.setText(entity.subsidyTypeEntity.name);
            tv_all_money.setText(entity.subsidy_amount + "元");
            tv_have_holiday.setText(entity.leave_days + "天");
            tv_absences_days.setText(entity.absences_days + "天");
        });
    }
}
