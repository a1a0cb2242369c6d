/*
 * Builds the work tab: a header with the current user's name, duty icon, role and avatar, two
 * badge counters, and rows that each open another screen. The counters are kept in fields, so a
 * value pushed through pendingApproval or pendingCarNumber before the view exists is shown by
 * setView. Once the view exists, the value goes straight to the badge. Clicks from every row and
 * from the avatar go through the single onClick switch.
 */
package com.welberen.dispatch.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.welberen.commont.base.BaseFragment;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.ui.AskForLeaveAct;
import com.welberen.dispatch.ui.DatabaseAct;
import com.welberen.dispatch.ui.DispatchAct;
import com.welberen.dispatch.ui.FundAct;
import com.welberen.dispatch.ui.MyApplyForAct;
import com.welberen.dispatch.ui.PersonalInformationAct;
import com.welberen.dispatch.ui.ReportingAct;
import com.welberen.dispatch.ui.SubsidyAct;
import com.welberen.dispatch.ui.VehicleManagementAct;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class WorkFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_portrait)
    CircleImageView img_portrait;
    @BindView(R.id.tv_numbers)
    TextView tv_numbers;
    @BindView(R.id.tv_numbers_car)
    TextView tv_numbers_car;
    @BindView(R.id.img_state)
    ImageView img_state;
    @BindView(R.id.rl_fund)
    RelativeLayout rl_fund;
    @BindView(R.id.rl_my_apply_for)
    RelativeLayout rl_my_apply_for;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_role_name)
    TextView tv_role_name;
    @BindView(R.id.rl_dispatch)
    RelativeLayout rl_dispatch;
    @BindView(R.id.rl_subsidy)
    RelativeLayout rl_subsidy;
    @BindView(R.id.rl_ask_for_leave)
    RelativeLayout rl_ask_for_leave;
    @BindView(R.id.rl_database)
    RelativeLayout rl_database;
    @BindView(R.id.rl_reporting)
    RelativeLayout rl_reporting;
    @BindView(R.id.rl_vehicle_management)
    RelativeLayout rl_vehicle_management;
    /**
     * Last counts pushed in; 0 hides the matching badge.
     */
    private int pending_approval_num,car_num;

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_work, container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void setView() {
        // Top padding equals the status bar height so the title sits below it.
        rl_title.setPadding(0,StatusBarUtil.getStatusBarHeight(requireActivity()),0,0);
        UserEntity curUser = UserEntity.getCurUser();
        tv_name.setText(curUser.nickname);
        // Status 1 shows the on-duty icon; every other value shows the leave icon.
        if (curUser.status==1){
            img_state.setImageResource(R.drawable.ic_on_duty);
        }else {
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
        }
        // Role name read from AppApplication storage with an empty default; onResume reads it
        // again.
        tv_role_name.setText(AppApplication.get("role_name", ""));
        // The placeholder shows while the avatar loads; the image is center-cropped and cached on
        // disk in both its original and transformed forms.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_img)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(requireContext())
                .load(curUser.avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(img_portrait);
        // A count of 0 hides the badge; the text is still set, so it is current when the badge
        // shows again.
        if (pending_approval_num==0){
            tv_numbers.setVisibility(View.GONE);
        }else {
            tv_numbers.setVisibility(View.VISIBLE);
        }
        tv_numbers.setText(String.valueOf(pending_approval_num));
        if (car_num==0){
            tv_numbers_car.setVisibility(View.GONE);
        }else {
            tv_numbers_car.setVisibility(View.VISIBLE);
        }
        tv_numbers_car.setText(String.valueOf(car_num));
    }

    @Override
    protected void setListener() {
        // Every row and the avatar share this fragment's onClick.
        rl_fund.setOnClickListener(this);
        rl_my_apply_for.setOnClickListener(this);
        rl_dispatch.setOnClickListener(this);
        rl_subsidy.setOnClickListener(this);
        rl_ask_for_leave.setOnClickListener(this);
        rl_database.setOnClickListener(this);
        rl_reporting.setOnClickListener(this);
        img_portrait.setOnClickListener(this);
        rl_vehicle_management.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the role text again each time the tab resumes, picking up any change to the stored
        // value.
        tv_role_name.setText(AppApplication.get("role_name", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.rl_fund:
                startIntent(FundAct.class);
                break;
            case R.id.rl_my_apply_for:
                startIntent(MyApplyForAct.class);
                break;
            case R.id.rl_dispatch:
                startIntent(DispatchAct.class);
                break;
            case R.id.rl_subsidy:
                startIntent(SubsidyAct.class);
                break;
            case R.id.rl_ask_for_leave:
                // Leave and reporting open only when AppApplication.is_report is 1; otherwise a
                // toast says they are not needed.
                if (AppApplication.is_report==1){
                    startIntent(AskForLeaveAct.class);
                }else {
                    Notification.showToastMsg("您无需请假");
                }
                break;
            case R.id.rl_database:
                startIntent(DatabaseAct.class);
                break;
            case R.id.rl_reporting:
                if (AppApplication.is_report==1){
                    startIntent(ReportingAct.class);
                }else {
                    Notification.showToastMsg("您无需报备");
                }
                break;
            case R.id.img_portrait:
                // Passes the current user's id under "user_id".
                Intent intent = new Intent(AppApplication.getInstance(), PersonalInformationAct.class);
                intent.putExtra("user_id", UserEntity.getCurUser().id);
                startActivity(intent);
                break;
            case R.id.rl_vehicle_management:
                startIntent(VehicleManagementAct.class);
                break;
        }
    }

    //改变待处理审批人数
    public void pendingApproval(int num){
        // Stored first so setView shows it if the view is not yet bound; tv_numbers is null until
        // ButterKnife binds the view.
        this.pending_approval_num = num;
        if (tv_numbers !=null){
            if (num==0){
                tv_numbers.setVisibility(View.GONE);
            }else {
                tv_numbers.setVisibility(View.VISIBLE);
            }
            tv_numbers.setText(String.valueOf(num));
        }
    }

    //改变待处理车辆数
    public void pendingCarNumber(int num){
        // Same pattern as pendingApproval for the vehicle badge, e.g. 3 shows "3" and 0 hides it.
        this.car_num = num;
        if (tv_numbers_car !=null){
            if (num==0){
                tv_numbers_car.setVisibility(View.GONE);
            }else {
                tv_numbers_car.setVisibility(View.VISIBLE);
            }
            tv_numbers_car.setText(String.valueOf(num));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        //图片选择结果回调
        PictureSelector.obtainMultipleResult(data);
    }
}
