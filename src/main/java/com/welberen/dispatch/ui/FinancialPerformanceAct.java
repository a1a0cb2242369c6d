/*
 * Collects and submits a funds application. The presenter is created in setView and asked for
 * pre-apply data. Its callback fills in the applicant name and unit and supplies the fund list.
 * The type row opens a dialog over that list, and the chosen item sets level, parent_type and
 * type. Start and end dates come from date-only pickers. Submit checks the required fields and
 * sends everything through the presenter. isButton blocks a second send until onError or
 * fundsApply resets it, and fundsApply then closes the screen after a short delay.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.FinancialPerformanceContract;
import com.welberen.dispatch.entity.FundTypeEntity;
import com.welberen.dispatch.entity.PreApplyFundsDataEntity;
import com.welberen.dispatch.prsenter.FinancialPerformancePresenter;
import com.welberen.dispatch.ui.dialog.FundTypeDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FinancialPerformanceAct extends BaseActivity implements View.OnClickListener, FinancialPerformanceContract.View {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_loading)
    EditText et_loading;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_mechanism)
    EditText et_mechanism;
    @BindView(R.id.tv_township_resident_office)
    TextView tv_township_resident_office;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_all_money)
    EditText tv_all_money;
    @BindView(R.id.tv_expenditure_money)
    EditText tv_expenditure_money;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;

    /**
     * Submit guard: cleared when a request is sent and set back only by the presenter's onError or
     * fundsApply callbacks, so repeated taps while a request is pending send nothing.
     */
    private boolean isButton = true;
    private FinancialPerformancePresenter presenter;
    /**
     * Fund category chosen in the type dialog; all three stay null until the user confirms one,
     * and an empty level is what blocks submission.
     */
    private String level, type, parent_type;
    /**
     * Holds the pre-apply data once the presenter delivers it; its fundList feeds the type dialog.
     */
    private PreApplyFundsDataEntity entity;


    @Override
    protected void initView() {
        // Views must be bound here before setView and setListener touch rl_title or any listener
        // target.
        setContentView(R.layout.activity_financial_performance);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("FinancialPerformanceAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this,true);
        // Top padding equal to the status bar height keeps the title row below the translucent
        // status bar.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        presenter = new FinancialPerformancePresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // This local shadows the parent_type field. It defaults to "1" when the extra is
            // absent and is used only for this request, while the value submitted later comes from
            // the type dialog. Without extras no request is made, entity stays null and the type
            // row does nothing.
            String parent_type = bundle.getString("parent_type", "1");
            presenter.preApplyFundsData(parent_type);
        }
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        rl_type.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_start_time:
                // The picked date is formatted as four-digit year, two-digit month and two-digit
                // day joined by hyphens, then written straight into the label, whose text is sent
                // as-is on submit.
                new TimePickerBuilder(FinancialPerformanceAct.this, (date, view1) -> {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String time = format.format(date);
                    tv_start_time.setText(time);
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            case R.id.tv_end_time:
                new TimePickerBuilder(FinancialPerformanceAct.this, (date, view1) -> {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String time = format.format(date);
                    tv_end_time.setText(time);
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            case R.id.tv_submit:
                // Checks run in this order and stop at the first empty field, so only one toast
                // appears per tap; the two date labels are not checked.
                if (TextUtils.isEmpty(level)) {
                    Notification.showToastMsg("请选择经费类别");
                    return;
                }
                if (TextUtils.isEmpty(tv_all_money.getText().toString())) {
                    Notification.showToastMsg("请输入项目总金额");
                    return;
                }
                if (TextUtils.isEmpty(tv_expenditure_money.getText().toString())) {
                    Notification.showToastMsg("请输入已支出金额");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Notification.showToastMsg("请输入项目内容");
                    return;
                }
                if (TextUtils.isEmpty(et_loading.getText().toString())) {
                    Notification.showToastMsg("请输入项目进度");
                    return;
                }
                if (TextUtils.isEmpty(et_mechanism.getText().toString())) {
                    Notification.showToastMsg("请输入效益及分红机制");
                    return;
                }
                if (isButton) {
                    isButton = false;
                    // tv_unit holds the unit shown from the pre-apply data, so it is still empty
                    // if that data has not arrived.
                    presenter.fundsApply(tv_unit.getText().toString(), tv_start_time.getText().toString(), tv_end_time.getText().toString()
                            , tv_all_money.getText().toString(), tv_expenditure_money.getText().toString(), et_content.getText().toString()
                            , et_loading.getText().toString(), et_mechanism.getText().toString(), level, parent_type, type);
                }
                break;
            case R.id.rl_type:
                // Until preApplyFundsData has set entity there is no fund list to offer.
                if (entity == null) {
                    break;
                }
                FundTypeDialog typeDialog = new FundTypeDialog(this);
                typeDialog.setBgItemClickListener(new FundTypeDialog.OnRecyclerItemClickListener() {
                    @Override
                    public void onSure(FundTypeEntity fundsType) {
                        tv_type.setText(fundsType.type_name);
                        level = fundsType.level;
                        parent_type = fundsType.parent_type;
                        type = fundsType.type;
                    }
                });
                typeDialog.setFundTypeList(entity.fundList);
                typeDialog.showDialog();
                break;
        }
    }

    @Override
    public void startAct(Class<?> cls, Bundle b) {

    }

    @Override
    public void onError() {
        // Re-enables submit after a failed request so the user can retry.
        isButton = true;
    }

    @Override
    public void fundsApply() {
        isButton = true;
        // The Handler is built inside runOnUiThread so that its no-argument constructor binds to
        // the main looper; the 500 ms delay leaves the screen up briefly before finish.
        runOnUiThread(() -> {
            new Handler().postDelayed(() -> {
                finish();
            }, 500);
        });
    }

    @Override
    public void preApplyFundsData(PreApplyFundsDataEntity entity) {
        // Stored outside runOnUiThread, so the type row can use it as soon as this returns; only
        // the view updates move to the UI thread, through the captured parameter.
        this.entity = entity;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_name.setText(entity.apply_username);
                tv_unit.setText(entity.apply_unit);
            }
        });
    }
}
