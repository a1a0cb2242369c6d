/*
 * Form for reporting an outing. On open, getOutReportData("1") loads the page data: its approver
 * list fills a five-column grid, and its addressList later feeds the address dialog. Choosing an
 * address stores its is_out value in type and reloads the approvers for that value through
 * getInfo. The start and end pickers keep the two dates in order and show an inclusive day count,
 * and a separate picker sets the departure time. Submit requires an address and a reason, sends
 * the labels' text with the current coordinates, blocks repeat taps while a request is pending,
 * and closes the screen 500 ms after success.
 */
package com.welberen.dispatch.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.commont.utils.TimeUtils;
import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.ApproveListEntity;
import com.welberen.dispatch.entity.LeaveTypeEntity;
import com.welberen.dispatch.entity.OutReportEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.AskForLeaveModel;
import com.welberen.dispatch.prsenter.AskForLeavePresenter;
import com.welberen.dispatch.ui.adapter.ApprovedByAdapter;
import com.welberen.dispatch.ui.dialog.TypeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 外出上报
 */
public class ReportingAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_black)
    ImageView img_black;//返回键
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;//标题布局
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;//开始时间
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;//结束时间
    @BindView(R.id.tv_days)
    TextView tv_days;//总天数
    @BindView(R.id.et_destination)
    EditText et_destination;//目的地
    @BindView(R.id.rlv_approved_by)
    RListView rlv_approved_by;//审批人（待审批人）
    @BindView(R.id.tv_submit)
    TextView tv_submit;//提交按钮
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;//可选类型
    @BindView(R.id.tv_type)
    TextView tv_type;//可选类型
    @BindView(R.id.et_content)
    EditText et_content;//事由
    @BindView(R.id.tv_departure_time)
    TextView tv_departure_time;//出发时间

    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * The adapter's backing list. It is refilled in place with clear and addAll, so the adapter
     * keeps seeing the same reference.
     */
    private final ArrayList<ApproveListEntity> list = new ArrayList<>();//审批人数据集合
    private ApprovedByAdapter approvedByAdapter;
    /**
     * Holds the is_out value of the chosen address. While it is empty, submit is refused.
     */
    private String type = "";
    /**
     * Set only by the first load. The callback in getInfo takes its own parameter named entity, so
     * a reload changes the approvers but never this field or its addressList.
     */
    private OutReportEntity entity;
    private AskForLeavePresenter presenter;

    /**
     * Submit reads tv_departure_time's text, not this field.
     */
    private String departureTime;//出发时间（只做展示使用）
    /**
     * Both dates are cut down to a whole hour when picked, and the day count is computed from
     * them.
     */
    private Date startDate;//开始时间
    private Date endDate;//结束时间

    /**
     * Set false when a submission starts and back to true in each of its three callbacks, so only
     * one request is pending at a time.
     */
    private boolean isButton = true;//是否开启按钮

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reporting);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("ReportingAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ReportingAct.this, 5);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_approved_by.setLayoutManager(gridLayoutManager);
        approvedByAdapter = new ApprovedByAdapter(ReportingAct.this, list);
        rlv_approved_by.setAdapter(approvedByAdapter);
        // The dialog opened here is closed by closeDlg in each of the three load callbacks.
        createDlg();//加载dialog
        //获取页面数据
        AskForLeaveModel model = new AskForLeaveModel();
        model.getOutReportData("1", new OnRequestChangeListener<OutReportEntity>() {
            @Override
            public void onSuccess(OutReportEntity entity) {
                closeDlg();
                ReportingAct.this.entity = entity;
                runOnUiThread(() -> {
                    ArrayList<ApproveListEntity> listEntities = new ArrayList<>();
                    // A separator entry with id "-1" goes after every approver except the last.
                    // For example [A, B, C] becomes [A, sep, B, sep, C], so 3 approvers take 5
                    // grid cells and an empty list stays empty.
                    for (int i = 0; i < entity.approveList.size(); i++) {
                        if (i != entity.approveList.size() - 1) {
                            listEntities.add(entity.approveList.get(i));
                            ApproveListEntity approveListEntity = new ApproveListEntity();
                            approveListEntity.id = "-1";
                            listEntities.add(approveListEntity);
                        } else {
                            listEntities.add(entity.approveList.get(i));
                        }
                    }
                    list.clear();
                    list.addAll(listEntities);
                    approvedByAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onError(String msg) {
                runOnUiThread(() -> {
                    closeDlg();
                    Notification.showToastMsg(msg);
                    // The Handler is created inside runOnUiThread, so it posts to the main looper
                    // and the screen closes 500 ms after the toast.
                    new Handler().postDelayed(() -> {
                        finish();
                    }, 500);
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    closeDlg();
                    Notification.showToastMsg("网络异常");
                    new Handler().postDelayed(() -> {
                        finish();
                    }, 500);
                });
            }
        });
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);//返回键
        tv_start_time.setOnClickListener(this);//开始时间
        tv_end_time.setOnClickListener(this);//结束时间
        tv_submit.setOnClickListener(this);//点击提交按钮
        rl_type.setOnClickListener(this);//获取可选项
        tv_departure_time.setOnClickListener(this);//出发时间
        //子项点击事件
        approvedByAdapter.setItemClickListener((view, position) -> {
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black://销毁页面
                finish();
                break;
            case R.id.rl_type:
                ArrayList<LeaveTypeEntity> typeList = new ArrayList<>();
                // Each address becomes a dialog option: its is_out is the value and its address
                // text is the label.
                for (int i = 0; i < entity.addressList.size(); i++) {
                    LeaveTypeEntity leaveTypeEntity = new LeaveTypeEntity();
                    leaveTypeEntity.value = entity.addressList.get(i).is_out;
                    leaveTypeEntity.label = entity.addressList.get(i).address;
                    typeList.add(leaveTypeEntity);
                }
                TypeDialog typeDialog = new TypeDialog(ReportingAct.this);
                typeDialog.setLeaveTypeList(typeList);
                typeDialog.setBgItemClickListener(new TypeDialog.OnRecyclerItemClickListener() {
                    @Override
                    public void onSure(LeaveTypeEntity leaveTypeEntity) {
                        // The approvers are reloaded for the chosen value, while the label and
                        // type are set at once without waiting for that reply.
                        getInfo(leaveTypeEntity.value);
                        tv_type.setText(leaveTypeEntity.label);
                        type = leaveTypeEntity.value;
                    }
                });
                typeDialog.showDialog();
                break;
            case R.id.tv_start_time: {//开始时间
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(ReportingAct.this, (data, v1) -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    if (endDate != null) {
                        // Compares whole hours since the epoch. For example, a start at 10:40
                        // against an end of 10:00 on the same day falls in the same hour and is
                        // accepted.
                        if (data.getTime() / 1000 / 60 / 60 > endDate.getTime() / 1000 / 60 / 60) {
                            Notification.showToastMsg("起始时间需小于结束时间");
                            return;
                        }
                    }
                    String dateStr = sdf.format(data);
                    tv_start_time.setText(dateStr);
                    startTime = dateStr;
                    // Integer division drops everything below the hour. For example 3,600,500 ms
                    // becomes 3600 s, then 60 min, then 1 h, and multiplying back gives 3,600,000
                    // ms.
                    data.setTime(data.getTime() / 1000 / 60 / 60 * 60 * 60 * 1000);
                    startDate = data;
                    if (endDate == null) {
                        tv_days.setText("0天");
                    } else {
                        // Shows "0天" until both dates are set, and after that whatever
                        // TimeUtils.getDays returns plus one.
                        tv_days.setText(TimeUtils.getDays(startDate, endDate) + 1 + "天");
                    }
                });
                // The flags enable year, month and day, and turn off hour, minute and second.
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                TimePickerView view = timePickerBuilder.build();
                view.show();
                break;
            }
            case R.id.tv_end_time: {//结束时间
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(ReportingAct.this, (data, v1) -> {
                    if (startDate != null) {
                        // Unlike the start check, this one compares exact milliseconds. Here the
                        // picked end date is not yet truncated, while startDate already is.
                        if (data.getTime() < startDate.getTime()) {
                            Notification.showToastMsg("结束时间需大于起始时间");
                            return;
                        }
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String dateStr = sdf.format(data);
                    tv_end_time.setText(dateStr);
                    endTime = dateStr;
                    // endDate keeps the picker's own Date object, which is then truncated in
                    // place.
                    endDate = data;
                    endDate.setTime(endDate.getTime() / 1000 / 60 / 60 * 60 * 60 * 1000);
                    if (startDate == null) {
                        tv_days.setText("0天");
                    } else {
                        tv_days.setText(TimeUtils.getDays(startDate, endDate) + 1 + "天");
                    }
                });
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                TimePickerView view = timePickerBuilder.build();
                view.show();
                break;
            }
            case R.id.tv_departure_time://出发时间
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(ReportingAct.this, (data, v1) -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    departureTime = sdf.format(data);
                    tv_departure_time.setText(departureTime);
                });
                // This picker goes down to the minute, matching the "yyyy-MM-dd HH:mm" format it
                // displays.
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                TimePickerView view = timePickerBuilder.build();
                view.show();
                break;
            case R.id.tv_submit://点击提交按钮
                if (TextUtils.isEmpty(type)) {
                    Notification.showToastMsg("请选择外出地址");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Notification.showToastMsg("请输入外出事由");
                    return;
                }
                // A tap while a submission is pending is ignored without any message.
                if (isButton) {
                    isButton = false;
                    //外出上报
                    new AskForLeaveModel().outReport(type,
                            String.valueOf(AppApplication.aMapLocation.getLatitude()),
                            String.valueOf(AppApplication.aMapLocation.getLongitude()),
                            tv_type.getText().toString(), tv_start_time.getText().toString(),
                            tv_end_time.getText().toString(), et_content.getText().toString(),
                            et_destination.getText().toString(), tv_departure_time.getText().toString(), new OnRequestChangeListener<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    isButton = true;
                                    Notification.showToastMsg("提交成功");
                                    runOnUiThread(() -> {
                                        // Posted through runOnUiThread so the Handler binds to the
                                        // main looper before the delayed finish.
                                        new Handler().postDelayed(() -> {
                                            finish();
                                        }, 500);
                                    });
                                }

                                @Override
                                public void onError(String msg) {
                                    isButton = true;
                                    Notification.showToastMsg(msg);
                                }

                                @Override
                                public void onFailure() {
                                    isButton = true;
                                    Notification.showToastMsg("网络异常");
                                }
                            });
                }
                break;
        }
    }

    /**
     * Reloads only the approver grid for the given is_out value. On error or failure the previous
     * approvers stay on screen.
     */
    public void getInfo(String is_out) {
        new AskForLeaveModel().getOutReportData(is_out, new OnRequestChangeListener<OutReportEntity>() {
            @Override
            public void onSuccess(OutReportEntity entity) {
                runOnUiThread(() -> {
                    ArrayList<ApproveListEntity> listEntities = new ArrayList<>();
                    // The approvers are interleaved with "-1" separators in the same way as in the
                    // initial load.
                    for (int i = 0; i < entity.approveList.size(); i++) {
                        if (i != entity.approveList.size() - 1) {
                            listEntities.add(entity.approveList.get(i));
                            ApproveListEntity approveListEntity = new ApproveListEntity();
                            approveListEntity.id = "-1";
                            listEntities.add(approveListEntity);
                        } else {
                            listEntities.add(entity.approveList.get(i));
                        }
                    }
                    list.clear();
                    list.addAll(listEntities);
                    approvedByAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
