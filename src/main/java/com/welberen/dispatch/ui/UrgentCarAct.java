/*
 * Lets a user book an urgent car trip. On start it fetches one UrgentCarEntity that holds the
 * candidate cars and passengers, and the car and passenger rows open list dialogs over those
 * lists. A dialog pick, the time picker and the two address fields each fill activity state. The
 * submit button checks that state in a fixed order and then sends one urgentSentCar request.
 * initView must run before setView and setListener, because the views are only bound there, and
 * the isButton flag stops a second submit while a request is still running.
 */
package com.welberen.dispatch.ui;

import android.annotation.SuppressLint;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.CarEntity;
import com.welberen.dispatch.entity.UrgentCarEntity;
import com.welberen.dispatch.entity.UserListEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.VehicleManagementModel;
import com.welberen.dispatch.ui.dialog.CarListDialog;
import com.welberen.dispatch.ui.dialog.UserListDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UrgentCarAct extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_tpassenger)
    RelativeLayout rl_tpassenger;//乘客
    @BindView(R.id.tv_tpassenger)
    TextView tv_tpassenger;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;//车辆
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_go_time)
    TextView tv_go_time;//离村时间

    @BindView(R.id.et_start_address)
    EditText et_start_address;//起点
    @BindView(R.id.et_destination)
    EditText et_destination;//终点

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * This stays null until getUrgentCar succeeds. If that request errors or fails, a toast says
     * so, it stays null and the passenger and car rows do nothing.
     */
    private UrgentCarEntity urgentCarEntityNew;
    /**
     * True when no submit request is running; it is cleared just before urgentSentCar and set back
     * to true in each of that request's three callbacks.
     */
    private boolean isButton=true;
    /**
     * Chosen car, set only by the car dialog's item click; submit sends its id.
     */
    private CarEntity carEntity;
    /**
     * Chosen passenger, set only by the passenger dialog's item click; submit sends its id.
     */
    private UserListEntity userListEntity;
    /**
     * Departure time string from the picker; it stays null until a time is picked, which is what
     * the empty check at submit relies on.
     */
    private String goTime;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_urgent_car);
        // Binds the @BindView fields, so it must follow setContentView or the views would not be
        // found in the window.
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("UrgentCarAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        // Pushes the title bar down by the status bar height because the status bar was just made
        // translucent over it.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // Fires the list request once per setView call, and until it succeeds the car and
        // passenger rows ignore taps.
        new VehicleManagementModel().getUrgentCar(new OnRequestChangeListener<UrgentCarEntity>() {
            @Override
            public void onSuccess(UrgentCarEntity urgentCarEntity) {
                urgentCarEntityNew=urgentCarEntity;
            }

            // An error reply does nothing, with no toast, so urgentCarEntityNew keeps its current
            // value, which is null on first load.
            @Override
            public void onError(String s) {

            }

            @Override
            public void onFailure() {
                Notification.showToastMsg("网络异常");
            }
        });
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        rl_tpassenger.setOnClickListener(this);
        rl_car.setOnClickListener(this);
        tv_go_time.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_black:
                finish();
                break;
            case R.id.rl_car://车辆列表
                // lists are not available until the request has returned
                if (urgentCarEntityNew==null){
                    break;
                }
                CarListDialog carListDialog=new CarListDialog(this);
                carListDialog.setCarListList(urgentCarEntityNew.carList);
                // Picking a car stores the whole entity but shows the driver's name in the row.
                carListDialog.setBgItemClickListener(carEntity -> {
                    this.carEntity=carEntity;
                    tv_car.setText(carEntity.driver_name);
                });
                carListDialog.showDialog();
                break;
            case R.id.rl_tpassenger://乘客列表
                if (urgentCarEntityNew==null){
                    break;
                }
                UserListDialog userListDialog=new UserListDialog(this);
                userListDialog.setUserList(urgentCarEntityNew.userList);
                userListDialog.setBgItemClickListener(userEntity -> {
                    this.userListEntity=userEntity;
                    tv_tpassenger.setText(userEntity.nickname);
                });
                userListDialog.showDialog();
                break;
            case R.id.tv_go_time://离村时间
                /* 时间选择器 */
                TimePickerView pvTimeGo = new TimePickerBuilder(this, (date, v1) -> {
                    // Formats the date as year-month-day hour:minute:second on a 24-hour clock,
                    // and the same string is both shown and kept in goTime.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String strDate=sdf.format(date);
                    tv_go_time.setText(strDate);
                    goTime=strDate;
                }).setType(new boolean[]{true, true, true, true, true, true}).build();
                pvTimeGo.show();
                break;
            case R.id.tv_submit://提交
                // Checks run in the order passenger, car, start, destination, time, only the first
                // missing item is reported, and nothing is sent until all of them pass.
                if(userListEntity==null){
                    Notification.showToastMsg("请选择乘客");
                }else if (carEntity==null){
                    Notification.showToastMsg("请选择司机");
                }else if (TextUtils.isEmpty(et_start_address.getText().toString())){
                    Notification.showToastMsg("请添加出发地");
                }else if (TextUtils.isEmpty(et_destination.getText().toString())){
                    Notification.showToastMsg("请添加目的地");
                }else if (TextUtils.isEmpty(goTime)){
                    Notification.showToastMsg("请选择离村时间");
                }else {
                    // A tap while a submit is already running is ignored without any message.
                    if(isButton){
                        isButton=false;
                        // Arguments go as car id, passenger id, departure time, destination, then
                        // start address; the time is read back from tv_go_time, which holds the
                        // same string as goTime.
                        new VehicleManagementModel().urgentSentCar(String.valueOf(carEntity.id), String.valueOf(userListEntity.id), tv_go_time.getText().toString(), et_destination.getText().toString(), et_start_address.getText().toString(), new OnRequestChangeListener<String>() {
                            @Override
                            public void onSuccess(String s) {
                                isButton=true;
                                // Posts the toast and the close to the main thread, and the 500 ms
                                // delay before finish leaves the success toast time to appear.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Notification.showToastMsg("提交成功");
                                        new Handler().postDelayed(() -> finish(),500);
                                    }
                                });
                            }

                            @Override
                            public void onFailure() {
                                isButton=true;
                                Notification.showToastMsg("提交异常");
                            }

                            @Override
                            public void onError(String s) {
                                isButton=true;
                                Notification.showToastMsg(s);
                            }
                        });
                    }
                }
                break;
        }
    }
}
