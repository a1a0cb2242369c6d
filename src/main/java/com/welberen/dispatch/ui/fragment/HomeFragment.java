/*
 * A home screen that shows the signed-in user, attendance counts, a clock that updates every
 * second, and whether the current location falls inside the configured range and time window.
 * onResume asks HomePresenter for the status. The presenter answers through
 * clockCenter(ClockCenterEntity), which sets the main button's label and may arm the automatic
 * claim. The one-second runnable shows the time and sends that automatic claim once when it is
 * armed and the automatic setting is on. Taps on the button read the label to choose a normal
 * request, a field request or a refusal. Location comes from the shared
 * AppApplication.aMapLocation.
 */
package com.welberen.dispatch.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.welberen.commont.base.BaseFragment;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.HomeContract;
import com.welberen.dispatch.entity.ClockCenterEntity;
import com.welberen.dispatch.entity.ClockEntity;
import com.welberen.dispatch.entity.HomepageEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.ClockInSetModel;
import com.welberen.dispatch.prsenter.HomePresenter;
import com.welberen.dispatch.ui.CardReplacementAct;
import com.welberen.dispatch.ui.ClockInSetAct;
import com.welberen.dispatch.ui.LoginAct;
import com.welberen.dispatch.ui.PersonalInformationAct;
import com.welberen.dispatch.ui.StatisticsAct;
import com.welberen.dispatch.ui.dialog.CheckInSuccessfulDialog;
import com.welberen.dispatch.ui.dialog.FieldPersonnelDialog;
import com.welberen.dispatch.ui.widgit.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeContract.View{
    /**
     * Host callback used to open the address or location flow. It stays null until
     * setBgItemClickListener is called, and every use checks for null first.
     */
    private OnRecyclerItemClickListener mListener;
    @BindView(R.id.et_other_id)
    EditText et_other_id;
    @BindView(R.id.et_room_no)
    EditText et_room_no;
    @BindView(R.id.img_portrait)
    CircleImageView img_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_state)
    ImageView img_state;
    @BindView(R.id.tv_role_name)
    TextView tv_role_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_range)
    TextView tv_range;
    @BindView(R.id.img_clock_in)
    ImageView img_clock_in;
    @BindView(R.id.tv_clock_in)
    TextView tv_clock_in;
    @BindView(R.id.tv_attendance)
    TextView tv_attendance;
    @BindView(R.id.tv_ask_for_leave)
    TextView tv_ask_for_leave;
    @BindView(R.id.tv_absenteeism)
    TextView tv_absenteeism;
    @BindView(R.id.tv_reporting)
    TextView tv_reporting;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rl_clock_in)
    RelativeLayout rl_clock_in;//打卡
    @BindView(R.id.ll_statistics)
    LinearLayout ll_statistics;//统计
    @BindView(R.id.tv_card_replacement)
    TextView tv_card_replacement;//补卡
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_address_new)
    LinearLayout ll_address_new;

    /**
     * Both flags start from the stored settings and default to false. The settings request in
     * setView overwrites them. Only automatic is read later, by the ticker.
     */
    private boolean remind = AppApplication.get("remind", false);
    private boolean automatic = AppApplication.get("automatic", false);
    /**
     * Created in setView. onResume, onClick and the ticker all call it, so setView has to run
     * before any of them.
     */
    public HomePresenter presenter;
    /**
     * Automatic claim state: 0 means idle, 1 means the window check has armed it, 2 means the
     * ticker has sent it. Inside this class it only moves 0 to 1 to 2, so at most one automatic
     * request is sent for each fragment instance.
     */
    private int autoClockState = 0;

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_home, container, false);
        // Fills every @BindView field from the inflated layout. Until this runs, those fields are
        // null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setView() {
        // Fills the header from the cached user so it shows something before the clockCenter
        // response arrives, which repeats the same steps with server data.
        UserEntity entity = UserEntity.getCurUser();

        tv_name.setText(entity.nickname);
        // A status of 1 shows the on-duty icon. Any other value shows the leave icon.
        if (entity.status == 1) {
            img_state.setImageResource(R.drawable.ic_on_duty);
        } else {
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
        }
        // Shows the role name saved by an earlier clockCenter response. On the first run it is
        // empty until that response arrives.
        tv_role_name.setText(AppApplication.get("role_name", ""));
        // The placeholder appears while the avatar loads. DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_img)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(requireContext())
                .load(entity.avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(img_portrait);

        presenter = new HomePresenter(this);
        // Starts the ticker. The first run happens as soon as the handler gets to it, and each run
        // posts the next one 1000 ms later.
        handler.post(runnable);

        // Fetches the clock settings from the server. On success it stores them and refreshes both
        // flags, so the next tick sees the new automatic value.
        new ClockInSetModel().getClockSetting(new OnRequestChangeListener<ClockEntity>() {
            @Override
            public void onSuccess(ClockEntity object) {
                // A non-zero flag from the server means on. For example, is_auto_clock = 1 stores
                // true.
                AppApplication.set("remind", object.is_clock_tip != 0);
                AppApplication.set("automatic", object.is_auto_clock != 0);
                // The fields are read back from storage because the ticker reads the field
                // automatic, not the stored value.
                remind = AppApplication.get("remind", false);
                automatic = AppApplication.get("automatic", false);
            }

            // On an error message or a failure the flags keep their stored values.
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
        tv_content.setOnClickListener(this);
        tv_switch.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        rl_clock_in.setOnClickListener(this);
        ll_statistics.setOnClickListener(this);
        tv_card_replacement.setOnClickListener(this);
        img_portrait.setOnClickListener(this);
        ll_address_new.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the role name from storage each time the screen comes back, then asks for
        // fresh status, which leads to clockCenter(ClockCenterEntity).
        tv_role_name.setText(AppApplication.get("role_name", ""));
        presenter.clockCenter();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending post on this handler, which stops the ticker before the fragment
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Lets the host re-run the status request from outside. The result arrives in
     * clockCenter(ClockCenterEntity).
     */
    public void clockCenter() {
        presenter.clockCenter();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_portrait:
                // Opens the profile screen for the current user's id.
                Intent intent = new Intent(AppApplication.getInstance(), PersonalInformationAct.class);
                intent.putExtra("user_id", UserEntity.getCurUser().id);
                startActivity(intent);
                break;
            // Does nothing when no host listener is set. Otherwise it asks for the location
            // permission, and only on success calls onAddress.
            case R.id.ll_address_new:
                if (mListener != null) {
                    AppApplication.permissionUtils.setPermissionDW(getContext(), new PermissionUtils.OnButtonListener() {
                        @Override
                        public void onSuccess() {
                            mListener.onAddress();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
                break;
            case R.id.tv_switch://切换
                // Logs out, opens the login screen and finishes the host activity, so Back does
                // not return to this screen.
                UserEntity.doLogout();
                startIntent(LoginAct.class);
                requireActivity().finish();
                break;
            case R.id.ll_setting://打卡设置
                startIntent(ClockInSetAct.class);
                break;

            case R.id.ll_statistics://今日未领补助
                startIntent(StatisticsAct.class);
                break;
            case R.id.rl_clock_in://领取补助
                // Reads AppApplication.aMapLocation without a null check. This branch expects a
                // location object to exist.
                Log.e("devTagSH", "当前定位：" + AppApplication.aMapLocation.getLatitude() + ":" + AppApplication.aMapLocation.getProvince());

                // An empty province counts as no location fix. The user is sent through the
                // permission and address flow, and no request goes out.
                if (TextUtils.isEmpty(AppApplication.aMapLocation.getProvince())) {
                    AppApplication.permissionUtils.setPermissionDW(getContext(), new PermissionUtils.OnButtonListener() {
                        @Override
                        public void onSuccess() {
                            if (mListener != null) mListener.onAddress();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    return;
                }
                // Which request to send depends only on the label last set by
                // clockCenter(ClockCenterEntity). The label text and the window check have to stay
                // in step.
                if (tv_clock_in.getText().toString().equals("领取补助")) {
                    // Sends latitude, longitude, province, city and POI name. Latitude and
                    // longitude go as decimal strings from String.valueOf.
                    presenter.clock(String.valueOf(AppApplication.aMapLocation.getLatitude()), String.valueOf(AppApplication.aMapLocation.getLongitude()), AppApplication.aMapLocation.getProvince(), AppApplication.aMapLocation.getCity(), AppApplication.aMapLocation.getPoiName());
                } else if (tv_clock_in.getText().toString().equals("外勤领补助")) {
                    // The label for out of range but inside the time window. The user confirms in
                    // the dialog, and only the reason goes to outClock along with the same
                    // location values.
                    FieldPersonnelDialog dialog = new FieldPersonnelDialog(getContext());
                    dialog.setBgItemClickListener(new FieldPersonnelDialog.OnRecyclerItemClickListener() {
                        @Override
                        public void onSure(String name, String reason) {
                            presenter.outClock(String.valueOf(AppApplication.aMapLocation.getLatitude()), String.valueOf(AppApplication.aMapLocation.getLongitude()), AppApplication.aMapLocation.getProvince(), AppApplication.aMapLocation.getCity(), AppApplication.aMapLocation.getPoiName(), reason);
                        }
                    });
                    dialog.showDialog();
                } else {
                    // Any other label, including the disabled one, shows a toast instead of
                    // sending a request.
                    Notification.showToastMsg("禁领补助");
                }

                break;
            case R.id.tv_card_replacement://补卡
                startIntent(CardReplacementAct.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        // Reads the picture selector result for the returned intent. The value is not stored.
        PictureSelector.obtainMultipleResult(data);
    }

    @Override
    public void startAct(Class<?> target, Bundle bundle) {

    }

    @Override
    public void homepage(HomepageEntity entity) {

    }

    @Override
    public void clockCenter(ClockCenterEntity entity) {
        // All view updates run through runOnUiThread, so the presenter may deliver this result
        // from any thread.
        requireActivity().runOnUiThread(() -> {
            // Shows the address row once a status response has arrived.
            ll_address.setVisibility(View.VISIBLE);
            // Each count is shown as a plain decimal number from String.valueOf.
            tv_attendance.setText(String.valueOf(entity.normal_days));//正常出勤
            tv_ask_for_leave.setText(String.valueOf(entity.leave_days));
            tv_absenteeism.setText(String.valueOf(entity.absenteeism_days));
            tv_reporting.setText(String.valueOf(entity.record_days));
            tv_name.setText(entity.nickname);
            if (entity.status == 1) {
                img_state.setImageResource(R.drawable.ic_on_duty);
            } else {
                img_state.setImageResource(R.drawable.ic_ask_for_leave);
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_img)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(requireContext())
                    .load(entity.avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(img_portrait);
            // Saves the role name so setView and onResume can show it before the next response.
            // Stores is_report in the shared AppApplication field.
            tv_role_name.setText(entity.roleInfoEntity.role_name);
            AppApplication.set("role_name", entity.roleInfoEntity.role_name);
            AppApplication.is_report = entity.is_report;
            // The address line joins province, city and POI name with no separators. It is skipped
            // when there is no location.
            if (AppApplication.aMapLocation != null)
                tv_address.setText(AppApplication.aMapLocation.getProvince() + AppApplication.aMapLocation.getCity() + AppApplication.aMapLocation.getPoiName());

            // Without a clock-in point or a current location the user counts as out of range
            if (TextUtils.isEmpty(entity.villageEntity.clock_lat) || AppApplication.aMapLocation == null) {
                // This early return leaves the button label and autoClockState as they were, so a
                // label from an earlier response stays in place.
                tv_range.setText("你不在考勤范围：");
                img_clock_in.setImageResource(R.drawable.ic_no_e);
                return;
            }
            // Straight-line distance between the configured clock point and the current location.
            // Both coordinates go in as latitude then longitude.
            float distance = CoordinateConverter.calculateLineDistance(
                    new DPoint(Double.parseDouble(entity.villageEntity.clock_lat), Double.parseDouble(entity.villageEntity.clock_lng)),
                    new DPoint(AppApplication.aMapLocation.getLatitude(),
                            AppApplication.aMapLocation.getLongitude()));

            // Both stored times must be in HH:mm:ss form. Characters 0–2, 3–5 and 6 onward give
            // hours, minutes and seconds. For example, 08:30:00 gives 8, 30 and 0. Any other shape
            // makes substring or parseInt throw.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            String currentTime = format.format(new Date());
            String clock_start_time = entity.villageEntity.clock_start_time;
            String clock_end_time = entity.villageEntity.clock_end_time;
            int sh = Integer.parseInt(clock_start_time.substring(0, 2));
            int sm = Integer.parseInt(clock_start_time.substring(3, 5));
            int ss = Integer.parseInt(clock_start_time.substring(6));
            int nh = Integer.parseInt(currentTime.substring(0, 2));
            int nm = Integer.parseInt(currentTime.substring(3, 5));
            int ns = Integer.parseInt(currentTime.substring(6));
            int eh = Integer.parseInt(clock_end_time.substring(0, 2));
            int em = Integer.parseInt(clock_end_time.substring(3, 5));
            int es = Integer.parseInt(clock_end_time.substring(6));
            Log.e("devTagSHA", clock_start_time + ":::" + clock_end_time + ":::" + entity.today_is_clock);
            // The range label depends only on distance, not on time. The limit is clock_range
            // times 1000, so a clock_range of 2 allows a distance of up to 2000.
            if (distance <= entity.villageEntity.clock_range * 1000) {
                tv_range.setText("你已进入考勤范围：");
                img_clock_in.setImageResource(R.drawable.ic_in_range);
            } else {
                tv_range.setText("你不在考勤范围：");
                img_clock_in.setImageResource(R.drawable.ic_no_e);
            }

            // The window is checked only when today_is_clock is 0. Any other value goes straight
            // to the disabled label.
            if (entity.today_is_clock == 0) {
                // The nested comparisons check start <= now <= end, hour first, then minute, then
                // second. Both ends are inclusive. For example, with start 08:30:00 and end
                // 09:00:00, now 08:45:10 has the same hour as start, a later minute (45 > 30) and
                // an hour before the end (8 < 9). It is inside the window, and the distance then
                // picks the normal or field label.
                if (nh > sh) {
                    if (nh < eh) {
                        if (distance <= entity.villageEntity.clock_range * 1000) {
                            // Arms the automatic claim only from state 0. A state of 2 is not
                            // turned back into 1, so a later status refresh cannot trigger a
                            // second automatic request.
                            if (autoClockState == 0) {
                                autoClockState = 1;
                            }
                            tv_clock_in.setText("领取补助");
                            rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                        } else {
                            // Inside the time window but outside the distance limit: the field
                            // label with the second background, which leads onClick to the reason
                            // dialog.
                            tv_clock_in.setText("外勤领补助");
                            rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                        }
                    } else if (nh == eh) {
                        // Same hour as the end: inside the window while the minute is earlier than
                        // the end minute.
                        if (nm < em) {
                            if (distance <= entity.villageEntity.clock_range * 1000) {
                                if (autoClockState == 0) {
                                    autoClockState = 1;
                                }
                                tv_clock_in.setText("领取补助");
                                rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                            } else {
                                tv_clock_in.setText("外勤领补助");
                                rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                            }
                        } else if (nm == em) {
                            // Same hour and minute as the end: the end second still counts, so the
                            // end time itself is allowed.
                            if (ns <= es) {
                                if (distance <= entity.villageEntity.clock_range * 1000) {
                                    if (autoClockState == 0) {
                                        autoClockState = 1;
                                    }
                                    tv_clock_in.setText("领取补助");
                                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                                } else {
                                    tv_clock_in.setText("外勤领补助");
                                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                                }
                            } else {
                                // Past the end second in the end minute: the disabled label and
                                // third background.
                                tv_clock_in.setText("禁领补助");
                                rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                            }
                        } else {
                            tv_clock_in.setText("禁领补助");
                            rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                        }
                    } else {
                        // The current hour is after the end hour, so the time is past the window.
                        tv_clock_in.setText("禁领补助");
                        rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                    }
                } else if (nh == sh) {
                    if (nm > sm) {
                        // A later minute than the start. The end checks below repeat the earlier
                        // branch exactly.
                        if (nh < eh) {
                            if (distance <= entity.villageEntity.clock_range * 1000) {
                                if (autoClockState == 0) {
                                    autoClockState = 1;
                                }
                                tv_clock_in.setText("领取补助");
                                rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                            } else {
                                tv_clock_in.setText("外勤领补助");
                                rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                            }
                        } else if (nh == eh) {
                            if (nm < em) {
                                if (distance <= entity.villageEntity.clock_range * 1000) {
                                    if (autoClockState == 0) {
                                        autoClockState = 1;
                                    }
                                    tv_clock_in.setText("领取补助");
                                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                                } else {
                                    tv_clock_in.setText("外勤领补助");
                                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                                }
                            } else if (nm == em) {
                                if (ns <= es) {
                                    if (distance <= entity.villageEntity.clock_range * 1000) {
                                        if (autoClockState == 0) {
                                            autoClockState = 1;
                                        }
                                        tv_clock_in.setText("领取补助");
                                        rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                                    } else {
                                        tv_clock_in.setText("外勤领补助");
                                        rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                                    }
                                } else {
                                    tv_clock_in.setText("禁领补助");
                                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                                }
                            } else {
                                tv_clock_in.setText("禁领补助");
                                rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                            }
                        } else {
                            tv_clock_in.setText("禁领补助");
                            rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                        }
                    } else if (nm == sm) {
                        // Reaching the start second exactly counts as inside. For example, with
                        // start 08:30:00, a current time of 08:30:00 passes.
                        if (ns >= ss) {
                            if (nh < eh) {
                                if (distance <= entity.villageEntity.clock_range * 1000) {
                                    if (autoClockState == 0) {
                                        autoClockState = 1;
                                    }
                                    tv_clock_in.setText("领取补助");
                                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                                } else {
                                    tv_clock_in.setText("外勤领补助");
                                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                                }
                            } else if (nh == eh) {
                                if (nm < em) {
                                    if (distance <= entity.villageEntity.clock_range * 1000) {
                                        if (autoClockState == 0) {
                                            autoClockState = 1;
                                        }
                                        tv_clock_in.setText("领取补助");
                                        rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                                    } else {
                                        tv_clock_in.setText("外勤领补助");
                                        rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                                    }
                                } else if (nm == em) {
                                    if (ns <= es) {
                                        if (distance <= entity.villageEntity.clock_range * 1000) {
                                            if (autoClockState == 0) {
                                                autoClockState = 1;
                                            }
                                            tv_clock_in.setText("领取补助");
                                            rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in));
                                        } else {
                                            tv_clock_in.setText("外勤领补助");
                                            rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in1));
                                        }
                                    } else {
                                        tv_clock_in.setText("禁领补助");
                                        rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                                    }
                                } else {
                                    tv_clock_in.setText("禁领补助");
                                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                                }
                            } else {
                                tv_clock_in.setText("禁领补助");
                                rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                            }
                        } else {
                            // An earlier second within the start minute is before the window.
                            tv_clock_in.setText("禁领补助");
                            rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                        }
                    } else {
                        // An earlier minute within the start hour is before the window.
                        tv_clock_in.setText("禁领补助");
                        rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                    }
                } else {
                    // An earlier hour than the start hour is before the window, whatever the
                    // distance.
                    tv_clock_in.setText("禁领补助");
                    rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
                }
            } else {
                // today_is_clock is non-zero, so the button stays disabled and the window is not
                // checked.
                tv_clock_in.setText("禁领补助");
                rl_clock_in.setBackground(requireActivity().getDrawable(R.drawable.shape_clock_in2));
            }
        });

    }

    @Override
    public void clock() {
        // Shows the success dialog on the UI thread.
        requireActivity().runOnUiThread(() -> {
            CheckInSuccessfulDialog dialog = new CheckInSuccessfulDialog(getContext());
            dialog.showDialog();
        });
        // Asks for status again so the label and counts reflect the finished claim.
        presenter.clockCenter();
    }

    @Override
    public void onError(String msg) {
        // Only this exact message text leads to logout. Any other error message is ignored here.
        if (msg.equals("Token has expired and can no longer be refreshed.")) {
            Notification.showToastMsg("账号过期，请重新登录");
            requireActivity().runOnUiThread(() -> {
                // Logout and the switch to the login screen run 500 ms after the toast is
                // requested. The Handler is created inside runOnUiThread, so it posts to the main
                // looper.
                new Handler().postDelayed(() -> {
                    UserEntity.doLogout();
                    startIntent(LoginAct.class);
                    requireActivity().finish();
                }, 500);
            });
        }
    }

    /**
     * Uses the looper of the thread that builds the fragment. The ticker posts through it, and
     * onDestroy clears it.
     */
    private final Handler handler = new Handler();// 初始化
    /**
     * Reposts itself first, so the one-second cycle goes on even if a later step in run throws.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            handler.postDelayed(runnable, 1000);
            // This string is only displayed and is not used in the window check.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            String time = formatter.format(new Date());
            tv_time.setText(time);
            // Fires only when the window check has set autoClockState to 1 and the automatic setting
            // is on. Setting autoClockState to 2 first keeps the next tick, one second later, from
            // sending a second request.
            if (autoClockState == 1 && automatic) {
                autoClockState = 2;
                // Sends the same five location values as the manual claim, read from the shared
                // location at the moment of this tick.
                presenter.clock(String.valueOf(AppApplication.aMapLocation.getLatitude()), String.valueOf(AppApplication.aMapLocation.getLongitude()), AppApplication.aMapLocation.getProvince(), AppApplication.aMapLocation.getCity(), AppApplication.aMapLocation.getPoiName());
            }
        }
    };


    /**
     * 监听
     */
    public interface OnRecyclerItemClickListener {
        /**
         * Called after the location permission is granted, either from the address row or from the
         * claim button when the province is empty.
         */
        void onAddress();
    }

    /**
     * Registers the host callback, replacing any earlier one. Until it is called, the address row
     * does nothing and the claim button's permission success has no effect.
     */
    public void setBgItemClickListener(OnRecyclerItemClickListener l) {
        mListener = l;
    }
}
