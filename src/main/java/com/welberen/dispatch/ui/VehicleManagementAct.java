/*
 * Shows vehicle trips in four tabs and lets the user filter them. Each tab is a
 * VehicleManagementFragment created with its tab index. Each filter is kept twice: draft fields
 * that the rl_set panel edits, and applied fields that tv_ok copies from the draft and hands to
 * every fragment through setTripStatus. The quick chips tv_car and tv_abnormal change the applied
 * values directly and push them at once. The township is picked in a dialog whose list comes from
 * an asynchronous town request; it is kept outside the draft and sent with every push.
 */
package com.welberen.dispatch.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.TownEntity;
import com.welberen.dispatch.entity.UrgentCarEntity;
import com.welberen.dispatch.entity.UserListEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.VehicleManagementModel;
import com.welberen.dispatch.ui.dialog.UserListDialog;
import com.welberen.dispatch.ui.fragment.VehicleManagementFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the single click listener for every clickable view, and onClick picks the branch by view
 * id.
 */
public class VehicleManagementAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.stb_title)
    SmartTabLayout stb_title;
    @BindView(R.id.vp_apply_for)
    ViewPager vp_apply_for;
    @BindView(R.id.rl_set)
    RelativeLayout rl_set;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_abnormal)
    TextView tv_abnormal;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.view_set)
    View view_set;

    @BindView(R.id.tv_car1)
    TextView tv_car1;
    @BindView(R.id.tv_car2)
    TextView tv_car2;
    @BindView(R.id.tv_car3)
    TextView tv_car3;
    @BindView(R.id.tv_abnormal1)
    TextView tv_abnormal1;
    @BindView(R.id.tv_abnormal2)
    TextView tv_abnormal2;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;

    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;

    @BindView(R.id.tv_township)
    TextView tv_township;

    /**
     * Township picked in the dialog; null until the first pick and again after tv_reset. It is set
     * at once rather than through the draft, so it goes out with whichever push comes next.
     */
    private UserListEntity userListEntity;
    private ContentPagerAdapter contentPagerAdapter;
    /**
     * Index i holds the fragment made with newInstance(i), and the pager adapter serves pages
     * straight from this list, so its order is the tab order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels; its size decides how many fragments setView creates, and getPageTitle reads it
     * at the same positions as fragmentList.
     */
    private List<String> tabIndicators = new ArrayList<>();
    /**
     * Filter last handed to the fragments. 0 means no choice; car type uses 3, 1 and 2 and trip
     * status uses 1 and 2, matching the panel chips that setInfo paints.
     */
    private int appliedCarType = 0;
    private int appliedTripStatus = 0;
    private String appliedStartTime, appliedEndTime;
    /**
     * Draft copy edited inside the panel. ll_screen reloads it from the applied fields and tv_ok
     * copies it back, so edits left behind when the panel is closed without tv_ok are gone on the
     * next open.
     */
    private int carType = 0;
    private int trip_status = 0;
    private String startTime, endTime;
    /**
     * Holder for the township list: the town request fills its userList, and the township dialog
     * reads it on each open.
     */
    private UrgentCarEntity entity = new UrgentCarEntity();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vehicle_management);
        // Must follow setContentView, because binding looks up each @BindView id in the inflated
        // layout; the fields stay unset until it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("VehicleManagementAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        // With the status bar translucent, content starts under it; padding the title bar by the
        // bar height keeps the title below the bar.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        tabIndicators.add("全部");
        tabIndicators.add("待接客");
        tabIndicators.add("进行中");
        tabIndicators.add("已完成");
        // One fragment per label, each given its index 0 to 3 so it knows which tab it serves.
        for (int i = 0; i < tabIndicators.size(); i++) {
            VehicleManagementFragment fragment = VehicleManagementFragment.newInstance(i);
            fragmentList.add(fragment);
        }
        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        vp_apply_for.setAdapter(contentPagerAdapter);
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter
        // and its page titles.
        stb_title.setViewPager(vp_apply_for);

        //获取乡镇列表
        new VehicleManagementModel().getTwonList(new OnRequestChangeListener<ArrayList<TownEntity>>() {
            @Override
            public void onSuccess(ArrayList<TownEntity> data) {
                // Towns are copied into UserListEntity objects, id to id and town_name to
                // nickname, so UserListDialog can list them and a pick can show its nickname on
                // tv_township.
                ArrayList<UserListEntity> userList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    UserListEntity entity = new UserListEntity();
                    entity.id = data.get(i).id;
                    entity.nickname = data.get(i).town_name;
                    userList.add(entity);
                }
                // The qualified form is needed because the loop's local entity shadows the field.
                // Until this runs, the dialog gets whatever userList the new UrgentCarEntity
                // started with.
                VehicleManagementAct.this.entity.userList = userList;
            }

            // Both error paths do nothing, so the township list keeps its earlier content when the
            // request does not succeed.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });

    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        ll_car.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        tv_car.setOnClickListener(this);
        tv_abnormal.setOnClickListener(this);
        tv_car1.setOnClickListener(this);
        tv_car2.setOnClickListener(this);
        tv_car3.setOnClickListener(this);
        tv_abnormal1.setOnClickListener(this);
        tv_abnormal2.setOnClickListener(this);
        tv_time1.setOnClickListener(this);
        tv_time2.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        view_set.setOnClickListener(this);

        tv_township.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Panel chips change only the draft; tv_car, tv_abnormal and tv_ok are the only branches
        // that push to the fragments.
        switch (v.getId()) {
            case R.id.tv_township:
                // A new dialog is built on each click and filled with the list as it stands then,
                // so a list that arrives later shows up on the next open.
                UserListDialog dialog = new UserListDialog(this);
                dialog.setUserList(entity.userList);
                // The pick goes straight to userListEntity, not to the draft; the fragments see it
                // only on the next push.
                dialog.setBgItemClickListener(data -> {
                    userListEntity = data;
                    tv_township.setText(data.nickname);
                });
                dialog.showDialog();
                break;
            case R.id.view_set:
                // Hides the panel without copying the draft, so the applied filter stays as it
                // was.
                rl_set.setVisibility(View.GONE);
                break;
            // Registering a listener makes ll_set clickable, so taps on it are consumed here and
            // do nothing.
            case R.id.ll_set:

                break;
            case R.id.img_black:
                // Back first closes an open panel and drops the draft; only when the panel is
                // hidden does it leave the screen.
                if (rl_set.getVisibility() == View.VISIBLE) {
                    rl_set.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            // Repaints the panel from the applied values before showing it, and starts the draft
            // from them, so tv_ok without a change keeps the filter the panel shows.
            case R.id.ll_screen:
                setInfo(appliedCarType, appliedTripStatus, appliedStartTime, appliedEndTime);
                carType = appliedCarType;
                trip_status = appliedTripStatus;
                startTime = appliedStartTime;
                endTime = appliedEndTime;
                rl_set.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_car:
                startIntent(UrgentCarAct.class);
                break;
            // Quick toggle outside the panel. It flips appliedCarType between 3 and 0 and
            // pushes at once, without tv_ok. It also paints tv_car1, the panel chip for the same
            // value 3, but leaves the draft carType as it was.
            case R.id.tv_car:
                // The other two car chips in the panel are cleared either way, since the toggle
                // leaves appliedCarType at 3 or 0.
                tv_car2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car2.setTextColor(getColor(R.color.black_text));
                tv_car3.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car3.setTextColor(getColor(R.color.black_text));
                if (appliedCarType == 3) {
                    appliedCarType = 0;
                    tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_car1.setTextColor(getColor(R.color.black_text));
                    tv_car.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_car.setTextColor(getColor(R.color.black_text));
                } else {
                    appliedCarType = 3;
                    tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_car1.setTextColor(getColor(R.color.color4B95F9));
                    tv_car.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_car.setTextColor(getColor(R.color.color4B95F9));
                }
                // Pushes the new applied values to every fragment, together with the township
                // picked so far.
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((VehicleManagementFragment) fragmentList.get(i)).setTripStatus(appliedCarType, appliedTripStatus, appliedStartTime, appliedEndTime, userListEntity);
                }
                break;
            // Works like tv_car, but for appliedTripStatus with value 2, mirrored on the
            // panel chip tv_abnormal2.
            case R.id.tv_abnormal:
                // tv_abnormal1 stands for status 1, which this toggle replaces either way, so it
                // is cleared first.
                tv_abnormal1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_abnormal1.setTextColor(getColor(R.color.black_text));
                if (appliedTripStatus == 2) {
                    appliedTripStatus = 0;
                    tv_abnormal2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_abnormal2.setTextColor(getColor(R.color.black_text));
                    tv_abnormal.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_abnormal.setTextColor(getColor(R.color.black_text));
                } else {
                    appliedTripStatus = 2;
                    tv_abnormal2.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_abnormal2.setTextColor(getColor(R.color.color4B95F9));
                    tv_abnormal.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_abnormal.setTextColor(getColor(R.color.color4B95F9));
                }
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((VehicleManagementFragment) fragmentList.get(i)).setTripStatus(appliedCarType, appliedTripStatus, appliedStartTime, appliedEndTime, userListEntity);
                }
                break;
            // Panel chip for car type 3. It changes only the draft carType, yet also paints the
            // quick chip tv_car to match. Example: with draft 3 a tap gives 0 and both chips
            // plain; with any other draft it gives 3 and both highlighted.
            case R.id.tv_car1:
                tv_car2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car2.setTextColor(getColor(R.color.black_text));
                tv_car3.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car3.setTextColor(getColor(R.color.black_text));
                if (carType == 3) {
                    carType = 0;
                    tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_car1.setTextColor(getColor(R.color.black_text));
                    tv_car.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_car.setTextColor(getColor(R.color.black_text));
                } else {
                    carType = 3;
                    tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_car1.setTextColor(getColor(R.color.color4B95F9));
                    tv_car.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_car.setTextColor(getColor(R.color.color4B95F9));
                }
                break;
            // Chip for car type 1: it clears the chips for 3, tv_car included, and for 2, then
            // toggles the draft between 1 and 0.
            case R.id.tv_car2:
                tv_car.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car.setTextColor(getColor(R.color.black_text));
                tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car1.setTextColor(getColor(R.color.black_text));
                tv_car3.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car3.setTextColor(getColor(R.color.black_text));
                if (carType == 1) {
                    carType = 0;
                    tv_car2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_car2.setTextColor(getColor(R.color.black_text));
                } else {
                    carType = 1;
                    tv_car2.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_car2.setTextColor(getColor(R.color.color4B95F9));
                }
                break;
            // Same pattern for car type 2, clearing the chips for 3 and 1.
            case R.id.tv_car3:
                tv_car.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car.setTextColor(getColor(R.color.black_text));
                tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car1.setTextColor(getColor(R.color.black_text));
                tv_car2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car2.setTextColor(getColor(R.color.black_text));
                if (carType == 2) {
                    carType = 0;
                    tv_car3.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_car3.setTextColor(getColor(R.color.black_text));
                } else {
                    carType = 2;
                    tv_car3.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_car3.setTextColor(getColor(R.color.color4B95F9));
                }
                break;
            // Draft trip status 1; it clears both chips for status 2, the panel one and the quick
            // chip tv_abnormal.
            case R.id.tv_abnormal1:
                tv_abnormal.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_abnormal.setTextColor(getColor(R.color.black_text));
                tv_abnormal2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_abnormal2.setTextColor(getColor(R.color.black_text));
                if (trip_status == 1) {
                    trip_status = 0;
                    tv_abnormal1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_abnormal1.setTextColor(getColor(R.color.black_text));
                } else {
                    trip_status = 1;
                    tv_abnormal1.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_abnormal1.setTextColor(getColor(R.color.color4B95F9));
                }
                break;
            // Draft trip status 2, painted on tv_abnormal2 and on the quick chip tv_abnormal
            // alike, as tv_car1 does for car type.
            case R.id.tv_abnormal2:
                tv_abnormal1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_abnormal1.setTextColor(getColor(R.color.black_text));
                if (trip_status == 2) {
                    trip_status = 0;
                    tv_abnormal2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_abnormal2.setTextColor(getColor(R.color.black_text));
                    tv_abnormal.setBackground(getDrawable(R.drawable.shape_clock_in4));
                    tv_abnormal.setTextColor(getColor(R.color.black_text));
                } else {
                    trip_status = 2;
                    tv_abnormal2.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_abnormal2.setTextColor(getColor(R.color.color4B95F9));
                    tv_abnormal.setBackground(getDrawable(R.drawable.shape_clock_in3));
                    tv_abnormal.setTextColor(getColor(R.color.color4B95F9));
                }
                break;
            // Sets the draft range to the whole current day. The date comes from the yyyy-MM-dd
            // pattern in the device time zone, and the clock parts are appended as fixed text, so
            // the end reads 24:00:00 rather than a value the formatter would produce.
            case R.id.tv_time1:
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String time = todayFormat.format(new Date());
                tv_start_time.setText(time + " 00:00:00");
                tv_end_time.setText(time + " 24:00:00");
                startTime = time + " 00:00:00";
                endTime = time + " 24:00:00";
                break;
            case R.id.tv_time2:
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat tomorrowFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // 24 * 60 * 60 * 1000 is 86,400,000, inside the int range, so the product does not
                // overflow before it is added to the long time; the result is exactly 24 hours
                // after now.
                long tomorrowMillis = new Date().getTime() + 24 * 60 * 60 * 1000;
                // format receives a long here; DateFormat.format(Object) accepts a Number and
                // treats it as milliseconds.
                String tomorrow = tomorrowFormat.format(tomorrowMillis);
                tv_start_time.setText(tomorrow + " 00:00:00");
                tv_end_time.setText(tomorrow + " 24:00:00");
                startTime = tomorrow + " 00:00:00";
                endTime = tomorrow + " 24:00:00";
                break;
            case R.id.tv_start_time:
                // Only the picker's callback writes the draft, using yyyy-MM-dd HH:mm:ss, the same
                // shape tv_time1 and tv_time2 produce. All six type flags are on, so the picked
                // value carries every field down to seconds.
                TimePickerView startPicker = new TimePickerBuilder(this, (date, v1) -> {

                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String pickedTime = format.format(date);
                    tv_start_time.setText(pickedTime);
                    startTime = pickedTime;
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .build();

                startPicker.show();
                break;
            case R.id.tv_end_time:
                // Mirror of the start picker, writing tv_end_time and the draft endTime.
                TimePickerView endPicker = new TimePickerBuilder(this, (date, v1) -> {

                    @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String pickedTime = format.format(date);
                    tv_end_time.setText(pickedTime);
                    endTime = pickedTime;
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .build();

                endPicker.show();
                break;
            case R.id.tv_reset:
                // Clears the draft only; the applied values and the quick chips tv_car and
                // tv_abnormal keep their state until tv_ok. The township is the exception and is
                // cleared at once, since it has no draft copy. Times become empty strings, which
                // setInfo shows as placeholders just like null.
                tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car1.setTextColor(getColor(R.color.black_text));
                tv_car2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car2.setTextColor(getColor(R.color.black_text));
                tv_car3.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_car3.setTextColor(getColor(R.color.black_text));
                carType = 0;
                tv_abnormal1.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_abnormal1.setTextColor(getColor(R.color.black_text));
                tv_abnormal2.setBackground(getDrawable(R.drawable.shape_clock_in4));
                tv_abnormal2.setTextColor(getColor(R.color.black_text));
                trip_status = 0;
                tv_start_time.setText("开始时间");
                tv_end_time.setText("截止时间");
                startTime = "";
                endTime = "";
                userListEntity = null;
                tv_township.setText("");
                break;
            case R.id.tv_ok:
                // Commits the draft and pushes it. Example: with draft carType 1 and applied 3,
                // every fragment receives car type 1.
                rl_set.setVisibility(View.GONE);
                appliedCarType = carType;
                appliedTripStatus = trip_status;
                appliedStartTime = startTime;
                appliedEndTime = endTime;
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((VehicleManagementFragment) fragmentList.get(i)).setTripStatus(appliedCarType, appliedTripStatus, appliedStartTime, appliedEndTime, userListEntity);
                }
                break;
        }
    }

    /**
     * Paints the panel chips and time labels from the given values, whose names shadow the fields.
     * At most one car chip and one status chip end up highlighted, and values other than 1, 2 or 3
     * leave them all plain; the quick chips and tv_township are not touched. Example: (1, 2, null,
     * "") highlights tv_car2 and tv_abnormal2 and shows both time placeholders.
     */
    public void setInfo(int appliedCarType, int appliedTripStatus, String appliedStartTime, String appliedEndTime) {
        tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in4));
        tv_car1.setTextColor(getColor(R.color.black_text));
        tv_car2.setBackground(getDrawable(R.drawable.shape_clock_in4));
        tv_car2.setTextColor(getColor(R.color.black_text));
        tv_car3.setBackground(getDrawable(R.drawable.shape_clock_in4));
        tv_car3.setTextColor(getColor(R.color.black_text));
        if (appliedCarType == 3) {
            tv_car1.setBackground(getDrawable(R.drawable.shape_clock_in3));
            tv_car1.setTextColor(getColor(R.color.color4B95F9));
        } else if (appliedCarType == 1) {
            tv_car2.setBackground(getDrawable(R.drawable.shape_clock_in3));
            tv_car2.setTextColor(getColor(R.color.color4B95F9));
        } else if (appliedCarType == 2) {
            tv_car3.setBackground(getDrawable(R.drawable.shape_clock_in3));
            tv_car3.setTextColor(getColor(R.color.color4B95F9));
        }

        tv_abnormal1.setBackground(getDrawable(R.drawable.shape_clock_in4));
        tv_abnormal1.setTextColor(getColor(R.color.black_text));
        tv_abnormal2.setBackground(getDrawable(R.drawable.shape_clock_in4));
        tv_abnormal2.setTextColor(getColor(R.color.black_text));
        if (appliedTripStatus == 1) {
            tv_abnormal1.setBackground(getDrawable(R.drawable.shape_clock_in3));
            tv_abnormal1.setTextColor(getColor(R.color.color4B95F9));
        } else if (appliedTripStatus == 2) {
            tv_abnormal2.setBackground(getDrawable(R.drawable.shape_clock_in3));
            tv_abnormal2.setTextColor(getColor(R.color.color4B95F9));
        }

        // TextUtils.isEmpty covers both null, the applied value before any tv_ok, and the empty
        // string that tv_reset stores.
        if (TextUtils.isEmpty(appliedStartTime)) {
            tv_start_time.setText("开始时间");
        } else {
            tv_start_time.setText(appliedStartTime);
        }
        if (TextUtils.isEmpty(appliedEndTime)) {
            tv_end_time.setText("截止时间");
        } else {
            tv_end_time.setText(appliedEndTime);
        }
    }

    /**
     * Serves pages straight from fragmentList, so getCount, getItem and getPageTitle rely on
     * fragmentList and tabIndicators having the same length.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }
}
