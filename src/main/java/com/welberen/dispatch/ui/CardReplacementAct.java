/*
 * Form for requesting a missed clock-in: the user picks a date, which defaults to today, enters a
 * reason and submits. On open, the approver chain is loaded into a five-column grid, with a
 * placeholder between each pair of neighbouring approvers. Submitting sends the application's
 * stored location fix, the date and the reason to HomeModel.reClock. isButton blocks a second
 * submit until a request callback runs, and on success the screen closes half a second after a
 * toast.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.AskForLeaveContract;
import com.welberen.dispatch.entity.ApproveListEntity;
import com.welberen.dispatch.entity.AskForLeaveEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.HomeModel;
import com.welberen.dispatch.prsenter.AskForLeavePresenter;
import com.welberen.dispatch.ui.adapter.ApprovedByAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 *
 * 补卡
 *
 */
public class CardReplacementAct extends BaseActivity implements View.OnClickListener, AskForLeaveContract.View {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rlv_approved_by)
    RListView rlv_approved_by;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private AskForLeavePresenter presenter;
    private ApprovedByAdapter approvedByAdapter;
    private final ArrayList<ApproveListEntity> list = new ArrayList<>();
    /**
     * Submit gate: it is false while a reClock request is running and is set back to true in each
     * of its three callbacks.
     */
    private boolean isButton = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_card_replacement);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("CardReplacementAct");
        //透明状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //设置状态栏文字颜色及图标为深色
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // The default date uses the same pattern as the picker (four-digit year, then two-digit
        // month and day), so either way the text sent on submit has one form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        tv_time.setText(today);

        // 配置RecyclerView竖向的样式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Five columns hold three approvers and the two placeholders between them on one row.
        rlv_approved_by.setLayoutManager(gridLayoutManager);
        approvedByAdapter = new ApprovedByAdapter(this, list);
        rlv_approved_by.setAdapter(approvedByAdapter);

        presenter = new AskForLeavePresenter(this);
        presenter.askForLeave();
        // Approvers arrive through this listener; its failure and error callbacks leave the grid
        // as it is.
        presenter.clockLeave(new OnRequestChangeListener<AskForLeaveEntity>() {
            @Override
            public void onSuccess(AskForLeaveEntity t) {
                runOnUiThread(() -> {
                    // Adds an id "-1" placeholder after every approver except the last: [A, B, C]
                    // becomes [A, -1, B, -1, C], a single approver stays [A] and an empty list
                    // stays empty.
                    ArrayList<ApproveListEntity> spacedList = new ArrayList<>();
                    for (int i = 0; i < t.approveList.size(); i++) {
                        if (i != t.approveList.size() - 1) {
                            spacedList.add(t.approveList.get(i));
                            ApproveListEntity entity = new ApproveListEntity();
                            entity.id = "-1";
                            spacedList.add(entity);
                        } else {
                            spacedList.add(t.approveList.get(i));
                        }
                    }

                    // The contents are replaced in place because the adapter holds this same list
                    // object.
                    list.clear();
                    list.addAll(spacedList);
                    approvedByAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_time: //时间
                TimePickerView pvTime = new TimePickerBuilder(this, (date, v1) -> {
                    // The chosen date replaces the field text in the same pattern as the default.
                    String time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                    tv_time.setText(time);
                })
                        //年月日时分秒的显示与否
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.show();
                break;
            case R.id.tv_submit:
                // Only a zero-length reason is rejected; a reason of spaces alone passes.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Notification.showToastMsg("请输入补领原因");
                    return;
                }

                /*
                 * 补卡
                 */
                if (!isButton) {
                    return;
                }
                // Cleared before the request starts, so taps during the request stop at the check
                // above.
                isButton = false;
                // The location is read from AppApplication.aMapLocation at the moment of submit;
                // latitude and longitude are sent as their String.valueOf text.
                new HomeModel().reClock(String.valueOf(AppApplication.aMapLocation.getLatitude()),
                        String.valueOf(AppApplication.aMapLocation.getLongitude()), AppApplication.aMapLocation.getProvince(),
                        AppApplication.aMapLocation.getCity(), AppApplication.aMapLocation.getPoiName(), tv_time.getText().toString(),
                        et_content.getText().toString(), new OnRequestChangeListener<String>() {
                            @Override
                            public void onSuccess(String t) {
                                isButton = true;
                                Notification.showToastMsg("提交成功");
                                runOnUiThread(() -> {
                                    // A Handler built with no arguments needs a looper on the
                                    // current thread, so it is created inside runOnUiThread; the
                                    // screen closes 500 ms after the toast.
                                    new Handler()
                                            .postDelayed(() -> {
                                                finish();
                                            }, 500);
                                });
                            }

                            @Override
                            public void onFailure() {
                                // A failure without a message only re-enables submitting.
                                isButton = true;
                            }

                            @Override
                            public void onError(String error) {
                                isButton = true;
                                Notification.showToastMsg(error);
                            }
                        });
                break;
        }
    }

    @Override
    public void askForLeave() {

    }

    @Override
    public void askForLeave(AskForLeaveEntity entity) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void startAct(Class<?> act, Bundle bun) {

    }
}
