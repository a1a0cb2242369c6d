/*
 * Shows one approval request, loaded by the id and valueType from the launching extras, and lets
 * the current user act on it. loadInfo shows a loading overlay and asks ApplyForInfoPresenter for
 * the record; the presenter answers through the View callbacks, and myApplyForInfo stores the
 * entity and redraws every section through showInfo. Approving goes through an optional car
 * dialog, a signature screen returned under request code 202, an image upload and then
 * presenter.agree; refusing and clearing leave call the presenter directly. Each successful
 * action, and each return to the screen through onRestart, reloads the record so the buttons and
 * status follow the server state.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.ApplyForInfoContract;
import com.welberen.dispatch.entity.ApplyForInfoEntity;
import com.welberen.dispatch.entity.ApproveFlowEntity;
import com.welberen.dispatch.entity.ImageEntity;
import com.welberen.dispatch.prsenter.ApplyForInfoPresenter;
import com.welberen.dispatch.ui.adapter.ExamineAndApproveAdapter;
import com.welberen.dispatch.ui.adapter.ImageAdapter;
import com.welberen.dispatch.ui.dialog.CarDialog;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.welberen.dispatch.ui.widgit.RoundAngleFrameLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批详情：补卡(1)、请假(2)、经费(3)、外出报备(4)。
 * 审批人可同意（先选派送车辆，再手写签名）或填写原因拒绝；申请人可销假、续假。
 */
public class ApplyForInfoAct extends BaseActivity implements View.OnClickListener, ApplyForInfoContract.View {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_apply_name)
    TextView tv_apply_name;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_apply_number)
    TextView tv_apply_number;
    @BindView(R.id.tv_leave_days)
    TextView tv_leave_days;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.ll_agree_or_refuse)
    LinearLayout ll_agree_or_refuse;
    @BindView(R.id.rlv_apply)
    RListView rlv_apply;
    @BindView(R.id.dylv_loading)
    DYLoadingView dylv_loading;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.tv_all_number)
    TextView tv_all_number;
    @BindView(R.id.tv_remaining_personnel)
    TextView tv_remaining_personnel;
    @BindView(R.id.view_)
    View view_;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_leave)
    LinearLayout ll_leave;
    @BindView(R.id.ll_replacement)
    LinearLayout ll_replacement;
    @BindView(R.id.tv_replacement_shift)
    TextView tv_replacement_shift;
    @BindView(R.id.tv_replacement_time)
    TextView tv_replacement_time;
    @BindView(R.id.tv_replacement_unit)
    TextView tv_replacement_unit;
    @BindView(R.id.tv_replacement_position)
    TextView tv_replacement_position;
    @BindView(R.id.tv_replacement_reason)
    TextView tv_replacement_reason;
    @BindView(R.id.ll_reporting)
    LinearLayout ll_reporting;
    @BindView(R.id.tv_reporting_name)
    TextView tv_reporting_name;
    @BindView(R.id.tv_reporting_unit)
    TextView tv_reporting_unit;
    @BindView(R.id.tv_reporting_position)
    TextView tv_reporting_position;
    @BindView(R.id.tv_reporting_start_time)
    TextView tv_reporting_start_time;
    @BindView(R.id.tv_reporting_end_time)
    TextView tv_reporting_end_time;
    @BindView(R.id.tv_reporting_number)
    TextView tv_reporting_number;
    @BindView(R.id.tv_reporting_address)
    TextView tv_reporting_address;
    @BindView(R.id.tv_reporting_info)
    TextView tv_reporting_info;
    @BindView(R.id.ll_capital)
    LinearLayout ll_capital;
    @BindView(R.id.tv_capital_name)
    TextView tv_capital_name;
    @BindView(R.id.tv_capital_unit)
    TextView tv_capital_unit;
    @BindView(R.id.tv_capital_position)
    TextView tv_capital_position;
    @BindView(R.id.tv_capital_start_time)
    TextView tv_capital_start_time;
    @BindView(R.id.tv_capital_end_time)
    TextView tv_capital_end_time;
    @BindView(R.id.tv_capital_type)
    TextView tv_capital_type;
    @BindView(R.id.tv_capital_all_money)
    TextView tv_capital_all_money;
    @BindView(R.id.tv_capital_expenditure)
    TextView tv_capital_expenditure;
    @BindView(R.id.tv_capital_info)
    TextView tv_capital_info;
    @BindView(R.id.tv_capital_loading)
    TextView tv_capital_loading;
    @BindView(R.id.tv_capital_benefit)
    TextView tv_capital_benefit;
    @BindView(R.id.tv_refuse_reason)
    TextView tv_refuse_reason;
    @BindView(R.id.rl_refuse_reason)
    RelativeLayout rl_refuse_reason;
    @BindView(R.id.rl_refuse_reason1)
    RelativeLayout rl_refuse_reason1;
    @BindView(R.id.rl_refuse_reason2)
    RelativeLayout rl_refuse_reason2;
    @BindView(R.id.rl_refuse_reason3)
    RelativeLayout rl_refuse_reason3;
    @BindView(R.id.tv_refuse_reason1)
    TextView tv_refuse_reason1;
    @BindView(R.id.tv_refuse_reason2)
    TextView tv_refuse_reason2;
    @BindView(R.id.tv_refuse_reason3)
    TextView tv_refuse_reason3;
    //拒绝原因输入框
    @BindView(R.id.tv_refuse_reason4)
    TextView tv_refuse_reason4;
    @BindView(R.id.rlv_image)
    RListView rlv_image;
    @BindView(R.id.tv_xiaojia)
    TextView tv_xiaojia;
    @BindView(R.id.rfl_xj)
    RoundAngleFrameLayout rfl_xj;
    @BindView(R.id.tv_xujia)
    TextView tv_xujia;
    @BindView(R.id.rfl_xujia)
    RoundAngleFrameLayout rfl_xujia;
    @BindView(R.id.tv_list)
    TextView tv_list;
    @BindView(R.id.img_max)
    ImageView img_max;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.tv_go_time)
    TextView tv_go_time;
    @BindView(R.id.tv_go_time1)
    TextView tv_go_time1;

    /**
     * Tag passed with the signature upload request.
     */
    private static final String TAG = "ApplyForInfoAct";

    private ApplyForInfoPresenter presenter;
    /**
     * Record id from the extras; it is sent with every load, approve, refuse and clear-leave call
     * and passed on to XuJiaAct.
     */
    private String id;
    /**
     * Selects which of the four detail sections showInfo shows; it is read from the extras once
     * and the loaded record does not change it.
     */
    private int valueType;
    /**
     * Starts as an empty entity and is replaced on each load; the agree click reads send_car_auth
     * and carList from it, so before the first load returns those values come from this default
     * object.
     */
    private ApplyForInfoEntity entity = new ApplyForInfoEntity();
    /**
     * Both lists belong to this screen and are handed to their adapters once in setView; showInfo
     * clears and refills them in place, so they must not be reassigned or the adapters would keep
     * the old lists.
     */
    private final ArrayList<ApproveFlowEntity> flowList = new ArrayList<>();
    private final ArrayList<ImageEntity> imageList = new ArrayList<>();
    private ExamineAndApproveAdapter examineAndApproveAdapter;
    private ImageAdapter imageAdapter;
    //同意时选择的派送车辆
    private String carId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_for_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("ApplyForInfoAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        Bundle bundle = getIntent().getExtras();
        // Without extras, id stays null and valueType stays 0, and with 0 showInfo hides all four
        // detail sections.
        if (bundle != null) {
            id = bundle.getString("id");
            valueType = bundle.getInt("valueType");
            // 推送打开时没有 type
            if (!TextUtils.isEmpty(bundle.getString("type"))) {
                // This status text is only a placeholder; showInfo overwrites it when the loaded
                // record has a non-empty status name.
                tv_type.setText(bundle.getString("type"));
            }
        }

        //审批流程
        GridLayoutManager flowManager = new GridLayoutManager(this, 1);
        flowManager.setOrientation(RecyclerView.VERTICAL);
        rlv_apply.setLayoutManager(flowManager);
        examineAndApproveAdapter = new ExamineAndApproveAdapter(this, flowList);
        // Taps on approval steps are accepted but do nothing.
        examineAndApproveAdapter.setItemClickListener((view, position) -> {
        });
        rlv_apply.setAdapter(examineAndApproveAdapter);

        //图片
        rlv_image.setLayoutManager(new GridLayoutManager(this, 4));
        // The four-column grid shows imageList, which showInfo rebuilds from the record's image
        // paths.
        imageAdapter = new ImageAdapter(this, imageList);
        imageAdapter.setItemClickListener((view, position) -> {
            // Negative positions are ignored so imageList.get is never called with a negative
            // index.
            if (position < 0) {
                return;
            }
            // Loads the full image into the overlay, which the rl_image case in onClick hides
            // again.
            Glide.with(this).load(imageList.get(position).path).into(img_max);
            rl_image.setVisibility(View.VISIBLE);
        });
        rlv_image.setAdapter(imageAdapter);

        // The three sizes are given in dp and converted to pixels before they reach the loading
        // view.
        dylv_loading.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_loading.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA),
                getResources().getColor(R.color.color4B94FA));

        presenter = new ApplyForInfoPresenter(this);
        // loadInfo must run after both adapters exist, because showInfo calls notifyDataSetChanged
        // on them.
        loadInfo();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        rfl_xj.setOnClickListener(this);
        rfl_xujia.setOnClickListener(this);
        rl_image.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //从续假等页面返回时刷新
        loadInfo();
    }

    /**
     * The overlay shown here is hidden again only by myApplyForInfo, which also stops the
     * animation.
     */
    private void loadInfo() {
        rl_loading.setVisibility(View.VISIBLE);
        dylv_loading.start();
        // valueType 不在 1~4 时不会发出请求
        presenter.myApplyForInfo(id, valueType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.rl_image://关闭大图
                rl_image.setVisibility(View.GONE);
                break;
            case R.id.tv_agree://同意：有派车权限先选车辆，再签名
                // Reset on every tap so a car picked in an earlier attempt is not sent when this
                // attempt skips the dialog; in that case agree receives null.
                carId = null;
                // The dialog appears only when the record grants car permission (send_car_auth
                // equal to 1) and lists at least one car; otherwise the signature screen opens at
                // once.
                if (entity.send_car_auth == 1 && entity.carList.size() > 0) {
                    CarDialog carDialog = new CarDialog(this);
                    carDialog.setCarList(entity.carList);
                    // Picking a car stores its id before the signature screen opens, so
                    // onActivityResult can send it along with the signature.
                    carDialog.setBgItemClickListener(carEntity -> {
                        carId = carEntity.id;
                        startActivityForResult(new Intent(this, AutographAct.class), 202);
                    });
                    carDialog.showDialog();
                } else {
                    startActivityForResult(new Intent(this, AutographAct.class), 202);
                }
                break;
            case R.id.tv_refuse://拒绝
                // The reason is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String reason = tv_refuse_reason4.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    Notification.showToastMsg("请输入拒绝原因");
                    return;
                }
                // The progress dialog opened here is closed by the refuse callback on success or
                // by onError.
                createDlg();
                presenter.refuse(id, reason);
                break;
            case R.id.rfl_xj://销假（失败时 presenter 只提示，不回调）
                // The current latitude and longitude from AppApplication.aMapLocation are sent as
                // strings with the clear-leave request.
                presenter.clearLeave(id, String.valueOf(AppApplication.aMapLocation.getLatitude()),
                        String.valueOf(AppApplication.aMapLocation.getLongitude()));
                break;
            case R.id.rfl_xujia://续假
                // Only the record id is passed; onRestart reloads this record when the user comes
                // back.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startIntent(XuJiaAct.class, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 签名图片返回后上传，再提交同意
        if (requestCode == 202 && resultCode == RESULT_OK && data != null) {
            // The dialog stays open through both the upload and the agree request: each upload
            // failure branch closes it, and after a successful upload the agree or onError
            // callback does.
            createDlg();
            RequestApi.doPostImage(data.getStringExtra("save_path"), (inProgress, allProgress) -> {
            }, new RequestHandler() {
                @Override
                public void onSucceed(String response) {
                    try {
                        // The reply is read as an object whose data member holds an object with
                        // the image url; optString turns a nested object back into text, so data
                        // may be either an object or a JSON string. A missing or non-object data
                        // value, or a reply that is not JSON, lands in the catch branch.
                        JSONObject jsonObject = new JSONObject(new JSONObject(response).optString("data"));
                        // carId is the id set by the car dialog, or null when no car was chosen.
                        presenter.agree(id, jsonObject.optString("url"), carId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Notification.showToastMsg("签名上传失败");
                        closeDlg();
                    }
                }

                @Override
                public void onError(String error) {
                    Notification.showToastMsg(error);
                    closeDlg();
                }

                @Override
                public void onFailure() {
                    Notification.showToastMsg("网络异常");
                    closeDlg();
                }
            }, TAG);
        }
    }

    @Override
    public void myApplyForInfo(ApplyForInfoEntity applyForInfoEntity) {
        // Posting to the UI thread lets the presenter call back from any thread while the entity
        // swap and the redraw still run on the main thread.
        runOnUiThread(() -> {
            entity = applyForInfoEntity;
            dylv_loading.stop();
            rl_loading.setVisibility(View.GONE);
            showInfo();
        });
    }

    /**
     * Fills every section's views from entity whatever the type; the sections that valueType hides
     * just keep unused text.
     */
    private void showInfo() {
        tv_title.setText(entity.title);
        // tv_name is set first because the leave, reporting and funds sections copy its text
        // instead of recomputing the name; an empty apply_user falls back to the user's nickname.
        tv_name.setText(TextUtils.isEmpty(entity.apply_user) ? entity.userEntity.nickname : entity.apply_user);
        if (!TextUtils.isEmpty(entity.approveStatusEntity.name)) {
            tv_type.setText(entity.approveStatusEntity.name);
        }
        // The status color tints both the status text and the img_type background; an empty color
        // leaves the previous tint in place.
        if (!TextUtils.isEmpty(entity.approveStatusEntity.color)) {
            tv_type.setTextColor(Color.parseColor(entity.approveStatusEntity.color));
            img_type.setBackgroundColor(Color.parseColor(entity.approveStatusEntity.color));
        }

        // For valueType 1 to 4 exactly one section is visible; any other value hides all four.
        ll_replacement.setVisibility(valueType == 1 ? View.VISIBLE : View.GONE);
        ll_leave.setVisibility(valueType == 2 ? View.VISIBLE : View.GONE);
        ll_capital.setVisibility(valueType == 3 ? View.VISIBLE : View.GONE);
        ll_reporting.setVisibility(valueType == 4 ? View.VISIBLE : View.GONE);

        //补卡
        tv_replacement_shift.setText(entity.clock_date);
        // Several fields fall back to a second field when the first is empty, such as apply_time
        // to create_time here and clock_reason to remarks below.
        tv_replacement_time.setText(TextUtils.isEmpty(entity.apply_time) ? entity.create_time : entity.apply_time);
        tv_replacement_unit.setText(entity.group_name);
        tv_replacement_position.setText(entity.role_name);
        tv_replacement_reason.setText(TextUtils.isEmpty(entity.clock_reason) ? entity.remarks : entity.clock_reason);

        //请假
        tv_apply_name.setText(tv_name.getText());
        tv_unit.setText(entity.group_name);
        tv_position.setText(entity.role_name);
        tv_type1.setText(entity.typeEntity.name);
        tv_start_time.setText(entity.start_date);
        tv_end_time.setText(entity.end_date);
        tv_apply_number.setText(entity.day_num + "天");
        // An empty leave_days prints as 0天 rather than the bare unit.
        tv_leave_days.setText((TextUtils.isEmpty(entity.leave_days) ? "0" : entity.leave_days) + "天");
        tv_destination.setText(entity.destination);
        tv_go_time1.setText(entity.go_time);
        // The label and its value share one visibility, taken from whether go_time is empty, so
        // tv_go_time must be set before tv_go_time1 copies it.
        tv_go_time.setVisibility(TextUtils.isEmpty(entity.go_time) ? View.GONE : View.VISIBLE);
        tv_go_time1.setVisibility(tv_go_time.getVisibility());
        // The remaining count below is the total minus one, floored at zero: a total of 5 gives
        // 4人, while 0 gives max(-1, 0) = 0人.
        tv_all_number.setText(entity.village_total_user + "人");
        // 本人请假后村内剩余在岗人数
        tv_remaining_personnel.setText(Math.max(entity.village_total_user - 1, 0) + "人");
        tv_info.setText(TextUtils.isEmpty(entity.leave_reason) ? entity.remarks : entity.leave_reason);

        //外出报备
        tv_reporting_name.setText(tv_name.getText());
        tv_reporting_unit.setText(entity.group_name);
        tv_reporting_position.setText(entity.role_name);
        tv_reporting_start_time.setText(entity.start_date);
        tv_reporting_end_time.setText(entity.end_date);
        tv_reporting_number.setText(entity.day_num + "天");
        // The address falls back to destination, and the reason falls back to remarks.
        tv_reporting_address.setText(TextUtils.isEmpty(entity.address) ? entity.destination : entity.address);
        tv_reporting_info.setText(TextUtils.isEmpty(entity.reason) ? entity.remarks : entity.reason);

        //经费
        tv_capital_name.setText(tv_name.getText());
        // The funds unit comes from affiliated_unit, not group_name as in the other sections.
        tv_capital_unit.setText(entity.affiliated_unit);
        tv_capital_position.setText(entity.role_name);
        tv_capital_start_time.setText(entity.start_date);
        tv_capital_end_time.setText(entity.end_date);
        tv_capital_type.setText(entity.fundsTypeEntity.name);
        tv_capital_all_money.setText(entity.total_amount + "元");
        tv_capital_expenditure.setText(entity.use_amount + "元");
        tv_capital_info.setText(entity.project_content);
        tv_capital_loading.setText(entity.project_progress);
        tv_capital_benefit.setText(entity.project_benefit);

        //拒绝原因：每个分区各有一行
        int reasonVisibility = TextUtils.isEmpty(entity.refuse_reason) ? View.GONE : View.VISIBLE;
        // The same refusal text and visibility go to all four rows, one per section, so whichever
        // section is visible shows it; an empty reason hides every row.
        tv_refuse_reason.setText(entity.refuse_reason);
        tv_refuse_reason1.setText(entity.refuse_reason);
        tv_refuse_reason2.setText(entity.refuse_reason);
        tv_refuse_reason3.setText(entity.refuse_reason);
        rl_refuse_reason.setVisibility(reasonVisibility);
        rl_refuse_reason1.setVisibility(reasonVisibility);
        rl_refuse_reason2.setVisibility(reasonVisibility);
        rl_refuse_reason3.setVisibility(reasonVisibility);

        //图片
        imageList.clear();
        // Each path becomes a new ImageEntity; the grid is hidden when the record has no images.
        for (String path : entity.imagesList) {
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.path = path;
            imageList.add(imageEntity);
        }
        rlv_image.setVisibility(imageList.size() > 0 ? View.VISIBLE : View.GONE);
        imageAdapter.notifyDataSetChanged();

        //审批流程
        flowList.clear();
        // The flow title and its divider view_ are shown only when there are steps, and the
        // divider copies the title's visibility.
        flowList.addAll(entity.approveFlowList);
        tv_list.setVisibility(flowList.size() > 0 ? View.VISIBLE : View.GONE);
        view_.setVisibility(tv_list.getVisibility());
        examineAndApproveAdapter.notifyDataSetChanged();

        //审批按钮
        ll_agree_or_refuse.setVisibility(entity.can_approve == 1 ? View.VISIBLE : View.GONE);
        // The refusal input is cleared on every load so text typed before an action does not carry
        // over to the reloaded record.
        tv_refuse_reason4.setText("");

        //销假、续假按钮
        showButton(rfl_xj, tv_xiaojia, entity.clearButton.name, entity.clearButton.color);
        // Each button is hidden unless the record supplies a name for it.
        showButton(rfl_xujia, tv_xujia, entity.continueButton.name, entity.continueButton.color);
    }

    /**
     * Hides layout when name is empty; otherwise shows the name and, when a color is given, uses
     * it as the text view's background. With an empty color the earlier background stays.
     */
    private void showButton(View layout, TextView textView, String name, String color) {
        if (TextUtils.isEmpty(name)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        textView.setText(name);
        if (!TextUtils.isEmpty(color)) {
            textView.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * After approval the dialog opened for the upload is closed and the record reloaded, which
     * refreshes the status and the buttons.
     */
    @Override
    public void agree() {
        Notification.showToastMsg("审批成功");
        runOnUiThread(() -> {
            closeDlg();
            loadInfo();
        });
    }

    @Override
    public void refuse() {
        Notification.showToastMsg("已拒绝");
        runOnUiThread(() -> {
            closeDlg();
            loadInfo();
        });
    }

    /**
     * No progress dialog is opened for clear-leave, so only a reload follows.
     */
    @Override
    public void clearLeave() {
        Notification.showToastMsg("销假成功");
        runOnUiThread(this::loadInfo);
    }

    /**
     * Closes the progress dialog opened for a refusal or for the signature upload and approval.
     */
    @Override
    public void onError() {
        runOnUiThread(this::closeDlg);
    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }
}
