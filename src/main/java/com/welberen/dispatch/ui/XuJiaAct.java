/*
 * Lets the user pick a date and submit it as a continue-leave request, together with an id taken
 * from the launching Intent. initView inflates the layout and binds the views, and it must run
 * before setView and setListener because both use those bound fields. setView styles the status
 * bar and reads the id, and setListener wires the back button, the date picker and the submit
 * button. The request goes through ApplyForInfoModel.continueLeave, whose callback reports the
 * result in a toast and, on success, closes the screen half a second later.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.ApplyForInfoModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class XuJiaAct extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Stays null when the Intent has no extras, or when the extras have no "id" key, and is then
     * passed to continueLeave unchanged.
     */
    private String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_xu_jia);
        ButterKnife.bind(XuJiaAct.this);
    }

    @Override
    protected void setView() {
        setActivityName("ApplyForInfoAct");
        StatusBarUtil.setTranslucentForImageView(XuJiaAct.this, 0, null);
        StatusBarUtil.StatusBarLightMode(XuJiaAct.this, true);
        // Pads the title bar by the status bar height so its content sits below the status bar.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(XuJiaAct.this), 0, 0);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            Log.e("debugTag", "当前ID：" + id);
        }
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(v -> finish());

        tv_time.setOnClickListener(v -> {
            TimePickerView pvTime = new TimePickerBuilder(XuJiaAct.this, (date, v1) -> {
                // The setType flags show only year, month and day, so the date is formatted as
                // zero-padded year-month-day and no time part is needed.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String string = format.format(date);

                tv_time.setText(string);
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            pvTime.show();
        });

        tv_send.setOnClickListener(v -> {
            // The text of tv_time is the only record of the chosen date, so an empty value means
            // nothing was picked; a toast asks for a date and no request is sent.
            if (TextUtils.isEmpty(tv_time.getText().toString())) {
                Notification.showToastMsg("请选择续假时间");
            } else {
                new ApplyForInfoModel().continueLeave(id, tv_time.getText().toString(), new OnRequestChangeListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Notification.showToastMsg("提交成功");

                        // The no-argument Handler binds to the current thread's looper, so it is
                        // created inside runOnUiThread to post to the main thread; the 500 ms
                        // delay leaves the success toast visible before the activity finishes.
                        runOnUiThread(() -> {
                            new Handler().postDelayed(XuJiaAct.this::finish, 500);
                        });
                    }

                    @Override
                    public void onError(String error) {
                        // Shows the error text the callback passes in, while onFailure shows a
                        // fixed network message.
                        Notification.showToastMsg(error);
                    }

                    @Override
                    public void onFailure() {
                        Notification.showToastMsg("网络异常");
                    }
                });
            }
        });
    }
}
