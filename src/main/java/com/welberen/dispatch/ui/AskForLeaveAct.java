/*
 * Drives a leave-request form. On setup it starts a loading animation and asks the presenter for
 * form data, and that callback fills the approver grid and the lists that the type and person
 * dialogs show. The user picks dates, a type, a departure time and optionally another person, and
 * attaches images, which are uploaded one at a time as soon as they are picked. The user then
 * submits, and the presenter's callbacks close the dialog and show a toast, then either finish the
 * screen or allow another submit. The chosen values, the uploaded URL list and the isButton flag
 * live in fields shared across these steps.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.https.ProgressRequestBody;
import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.ImgUtils;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.commont.utils.TimeUtils;
import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.AskForLeaveContract;
import com.welberen.dispatch.entity.ApproveListEntity;
import com.welberen.dispatch.entity.AskForLeaveEntity;
import com.welberen.dispatch.entity.ImageEntity;
import com.welberen.dispatch.entity.LeaveTypeEntity;
import com.welberen.dispatch.entity.VillageUserListEntity;
import com.welberen.dispatch.prsenter.AskForLeavePresenter;
import com.welberen.dispatch.ui.adapter.ApprovedByAdapter;
import com.welberen.dispatch.ui.adapter.ImageAdapter;
import com.welberen.dispatch.ui.dialog.RoleDialog;
import com.welberen.dispatch.ui.dialog.TypeDialog;
import com.welberen.dispatch.ui.widgit.DYLoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假页面
 */
public class AskForLeaveAct extends BaseActivity implements View.OnClickListener, AskForLeaveContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.tv_own)
    TextView tv_own;
    @BindView(R.id.tv_others)
    TextView tv_others;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;//待请假人
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_days)
    TextView tv_days;//请假天数
    @BindView(R.id.rlv_image)
    RListView rlv_image;
    @BindView(R.id.rlv_approved_by)
    RListView rlv_approved_by;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;//请假类型
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.sv_all)
    ScrollView sv_all;
    @BindView(R.id.dylv_loading)
    DYLoadingView dylv_loading;//动画
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_destination)
    EditText et_destination;//目的地
    @BindView(R.id.tv_departure_time)
    TextView tv_departure_time;//开离村时间

    private ApprovedByAdapter approvedByAdapter;
    private ImageAdapter imageAdapter;
    /**
     * Backing list of the image grid: index 0 is the add tile seeded in setView, and picked images
     * are appended after it, so uploads always start at index 1 or later.
     */
    private final ArrayList<ImageEntity> mList = new ArrayList<>();
    /**
     * Backing list of the approver grid, holding the server's approvers with spacer entries
     * between them, rebuilt in askForLeave(entity).
     */
    private final ArrayList<ApproveListEntity> list = new ArrayList<>();
    private AskForLeavePresenter presenter;
    /**
     * Person chosen in RoleDialog; submit requires it only when style is 2, and its id is sent to
     * askForLeaveOther.
     */
    private VillageUserListEntity villageUserListEntity;
    /**
     * Form data from the load callback; the type dialog reads its leaveTypeList and the person
     * dialog its villageUserListList.
     */
    private AskForLeaveEntity entity;
    /**
     * Server URLs of uploaded images, appended in upload order by upImages and sent with either
     * submit call.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Value of the chosen leave type; tv_type shows the label, while this value is what gets sent.
     */
    private String type;
    /**
     * 1 means leave for the current user, 2 for someone else; tv_own and tv_others switch it.
     */
    private int style = 1;
    /**
     * Only checked for emptiness on submit; the request sends the TextView text, which holds the
     * same yyyy-MM-dd string.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String departureTime;//开离村时间

    /**
     * Cleared when a submit request goes out and set again by either submit callback, so taps in
     * between send nothing.
     */
    private boolean isButton = true;
    /**
     * Picked dates floored to whole hours since the epoch, used for the ordering checks and the
     * day count.
     */
    private Date startDate, endDate;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask_for_leave);
        // Binding has to follow setContentView, because the binder looks the views up by id in the
        // window.
        ButterKnife.bind(this);
    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }

    @Override
    protected void setView() {
        setActivityName("AskForLeaveAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        int padding = StatusBarUtil.getStatusBarHeight(this);
        // The window is made translucent under the status bar, so the title bar is padded down by
        // the bar's height.
        rl_title.setPadding(0, padding, 0, 0);

        //初始化adapter
        final GridLayoutManager imageLayoutManager = new GridLayoutManager(this, 3);
        imageLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_image.setLayoutManager(imageLayoutManager);
        imageAdapter = new ImageAdapter(this, mList);
        rlv_image.setAdapter(imageAdapter);
        // Seeds the add-image tile at position 0; the item click listener opens the picker only
        // for that position.
        ImageEntity entity = new ImageEntity();
        entity.path = "";
        mList.add(entity);
        imageAdapter.notifyDataSetChanged();

        // Five columns hold approvers alternating with spacers; for example, three approvers fill
        // five cells.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_approved_by.setLayoutManager(gridLayoutManager);
        approvedByAdapter = new ApprovedByAdapter(this, list);
        rlv_approved_by.setAdapter(approvedByAdapter);

        dylv_loading.setRadius(CommonUtils.dip2px(3.0F), CommonUtils.dip2px(3.0F), CommonUtils.dip2px(5.0F));
        dylv_loading.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));

        presenter = new AskForLeavePresenter(this);
        // The animation runs until askForLeave(entity) or onError() stops it.
        dylv_loading.start();
        presenter.askForLeave();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_own.setOnClickListener(this);
        tv_others.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_departure_time.setOnClickListener(this);

        imageAdapter.setItemClickListener(new ImageAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Only the add tile reacts: once album permission is granted the picker opens, and
                // its result returns in onActivityResult.
                if (position == 0) {
                    AppApplication.permissionUtils.setPermissionAlbum(AskForLeaveAct.this, new PermissionUtils.OnButtonListener() {
                        @Override
                        public void onSuccess() {
                            ImgUtils.getImagUrl(AskForLeaveAct.this, PictureMimeType.ofImage(), 10, false);
                        }

                        @Override
                        public void onError() {

                        }
                    });

                }
            }

        });

        approvedByAdapter.setItemClickListener((view, position) -> {
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            //开始时间
            case R.id.tv_start_time:
                // The picker's callback returns early with a toast when the start falls in a later
                // whole hour than the end, so a start in the same hour as the end is accepted.
                TimePickerView startTimePicker = new TimePickerBuilder(this, (date, v1) -> {
                    if (endDate != null && date.getTime() / 1000 / 60 / 60 > endDate.getTime() / 1000 / 60 / 60) {
                        Notification.showToastMsg("起始时间需小于结束时间");
                        return;
                    }
                    String s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                    tv_start_time.setText(s);
                    startTime = s;
                    startDate = date;
                    // Floors the picked Date to the hour by integer division; for example,
                    // 1000000000123 ms becomes 999997200000 ms, because 1000000000123 / 3600000
                    // truncates to 277777.
                    startDate.setTime(startDate.getTime() / 1000 / 60 / 60 * 60 * 60 * 1000);
                    if (endDate == null) {
                        tv_days.setText("0天");
                    } else {
                        // The day count is inclusive, showing TimeUtils.getDays plus one; until
                        // both dates are picked it shows 0天.
                        tv_days.setText(TimeUtils.getDays(startDate, endDate) + 1 + "天");
                    }


                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                startTimePicker.show();
                break;
            //结束时间
            case R.id.tv_end_time:
                TimePickerView endTimePicker = new TimePickerBuilder(this, (date, v1) -> {

                    // Unlike the start picker, this compares full milliseconds against the already
                    // truncated startDate.
                    if (startDate != null && date.getTime() < startDate.getTime()) {
                        Notification.showToastMsg("结束时间需大于起始时间");
                        return;
                    }
                    String s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                    tv_end_time.setText(s);
                    endTime = s;

                    endDate = date;
                    // Floored to the hour in the same way as the start, so getDays receives two
                    // hour-aligned dates.
                    endDate.setTime(endDate.getTime() / 1000 / 60 / 60 * 60 * 60 * 1000);

                    if (startDate == null) {
                        tv_days.setText("0天");
                    } else {
                        tv_days.setText(TimeUtils.getDays(startDate, endDate) + 1 + "天");
                    }


                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                endTimePicker.show();
                break;
            //将本人、他人切换为本人
            case R.id.tv_own:
                style = 1;
                tv_own.setTextColor(getColor(R.color.color1B2637));
                tv_others.setTextColor(getColor(R.color.gray_9));
                tv_own.setTypeface(null, Typeface.BOLD);
                tv_others.setTypeface(null, Typeface.NORMAL);
                // Hides the person row; any person picked earlier stays set but is used only when
                // style is 2.
                rl_name.setVisibility(View.GONE);
                break;
            //将本人、他人切换为他人
            case R.id.tv_others:
                style = 2;
                tv_own.setTextColor(getColor(R.color.gray_9));
                tv_others.setTextColor(getColor(R.color.color1B2637));
                tv_own.setTypeface(null, Typeface.NORMAL);
                tv_others.setTypeface(null, Typeface.BOLD);
                rl_name.setVisibility(View.VISIBLE);
                break;
            //请假类型
            case R.id.rl_type:
                TypeDialog typeDialog = new TypeDialog(AskForLeaveAct.this);
                // Reads the list from the entity field that the load callback sets.
                typeDialog.setLeaveTypeList(entity.leaveTypeList);
                typeDialog.setBgItemClickListener(new TypeDialog.OnRecyclerItemClickListener() {
                    @Override
                    public void onSure(LeaveTypeEntity entity) {
                        // The parameter shadows the entity field; only type and the label text
                        // change here.
                        type = entity.value;
                        tv_type.setText(entity.label);
                    }
                });
                typeDialog.showDialog();
                break;
            //待请假人
            case R.id.rl_name:
                RoleDialog roleDialog = new RoleDialog(AskForLeaveAct.this);
                roleDialog.setUserList(entity.villageUserListList);
                roleDialog.setBgItemClickListener(new RoleDialog.OnRecyclerItemClickListener() {
                    @Override
                    public void onSure(VillageUserListEntity entity) {
                        villageUserListEntity = entity;
                        tv_name.setText(entity.nickname);
                    }
                });
                roleDialog.showDialog();
                break;
            case R.id.tv_departure_time:
                TimePickerView departureTimePicker = new TimePickerBuilder(this, (date, v1) -> {
                    // Keeps hours and minutes as well, and is not checked against the leave dates.
                    String s = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
                    departureTime = s;
                    tv_departure_time.setText(s);
                }).setType(new boolean[]{true, true, true, true, true, false}).build();
                departureTimePicker.show();
                break;
            //提交
            case R.id.tv_submit:
                // The checks run in this order, and each stops at the first missing item with a
                // toast; the destination text is never required.
                if (TextUtils.isEmpty(type)) {
                    Notification.showToastMsg("请选择请假类型");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Notification.showToastMsg("请输入请假事由");
                    return;
                }
                if (style == 2 && villageUserListEntity == null) {
                    Notification.showToastMsg("请选择请假人员");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    Notification.showToastMsg("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    Notification.showToastMsg("请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(departureTime)) {
                    Notification.showToastMsg("请选择开离村时间");
                    return;
                }

                if (isButton) {
                    isButton = false;
                    // Shows the blocking dialog that the submit callbacks close.
                    createDlg();
                    if (style == 1) {
                        // Both calls send the current location from AppApplication.aMapLocation
                        // together with the form text, and askForLeaveOther also sends the chosen
                        // person's id.
                        presenter.askForLeave(String.valueOf(AppApplication.aMapLocation.getLatitude()), String.valueOf(AppApplication.aMapLocation.getLongitude()), AppApplication.aMapLocation.getProvince(),
                                AppApplication.aMapLocation.getCity(), AppApplication.aMapLocation.getPoiName(),
                                et_content.getText().toString(), tv_start_time.getText().toString(), tv_end_time.getText().toString(), type, urlList, et_destination.getText().toString(), tv_departure_time.getText().toString());
                    } else {
                        presenter.askForLeaveOther(String.valueOf(AppApplication.aMapLocation.getLatitude()), String.valueOf(AppApplication.aMapLocation.getLongitude()), AppApplication.aMapLocation.getProvince(),
                                AppApplication.aMapLocation.getCity(), AppApplication.aMapLocation.getPoiName(),
                                et_content.getText().toString(), tv_start_time.getText().toString(), tv_end_time.getText().toString(), villageUserListEntity.id, type, urlList, et_destination.getText().toString(), tv_departure_time.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads mList from index i onward, one at a time: each success appends the returned URL and
     * recurses with i + 1, and once i reaches the size the dialog closes. For example, with the
     * add tile, two older images and two new ones the size is 5, so the run starts at 3, uploads 3
     * and 4, and closes at 5.
     */
    public void upImages(int i) {
        if (i < mList.size()) {
            RequestApi.doPostImage(mList.get(i).path, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(long currentBytes, long contentLength) {
                    // The percentage is only logged.
                    int percent = (int) ((currentBytes * 100) / contentLength);
                    Log.e("mrchenJson", "当前进度：" + percent);
                }
            }, new RequestHandler() {
                @Override
                public void onSucceed(String json) {
                    try {
                        // Reads the nested data.url field; if the body cannot be parsed, the chain
                        // still moves to the next image and this one adds no URL.
                        JSONObject jsonObject = new JSONObject(json);
                        json = jsonObject.optString("data");
                        jsonObject = new JSONObject(json);
                        json = jsonObject.optString("url");
                        urlList.add(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    upImages(i + 1);
                }

                @Override
                public void onError(String errorMsg) {
                    // An error or failure ends the chain, so later images are not uploaded and
                    // only the dialog is closed.
                    Notification.showToastMsg(errorMsg);
                    runOnUiThread(AskForLeaveAct.this::closeDlg);
                }

                @Override
                public void onFailure() {
                    runOnUiThread(AskForLeaveAct.this::closeDlg);
                }
            }, "");
        } else {
            closeDlg();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
        // Only request code 188 adds images.
        if (RESULT_OK == resultCode) {
            if (requestCode == ImgUtils.CHOOSE_REQUEST) {
                // New picks are appended after the existing tiles, so the new images are the last
                // selectList.size() entries.
                for (LocalMedia media : selectList) {
                    ImageEntity entity = new ImageEntity();
                    entity.path = media.getPath();
                    mList.add(entity);
                }
                imageAdapter.notifyDataSetChanged();
                // The dialog stays up until upImages reaches the end or stops on an error.
                createDlg();
                // Only the images just picked are uploaded: they are the last selectList.size() tiles.
                upImages(mList.size() - selectList.size());
            }
        }
    }


    @Override
    public void askForLeave(final AskForLeaveEntity entity) {
        // Stored before the UI work so the type and person dialogs can read it once the form is
        // visible.
        this.entity = entity;
        runOnUiThread(() -> {
            closeDlg();
            sv_all.setVisibility(View.VISIBLE);
            dylv_loading.stop();
            rl_loading.setVisibility(View.GONE);

            // Puts a spacer with id -1 between neighbouring approvers but none after the last: A,
            // B, C becomes A, -1, B, -1, C, and an empty list leaves the grid empty.
            ArrayList<ApproveListEntity> spacedList = new ArrayList<>();
            for (int i = 0; i < entity.approveList.size(); i++) {
                if (i != entity.approveList.size() - 1) {
                    spacedList.add(entity.approveList.get(i));
                    ApproveListEntity spacer = new ApproveListEntity();
                    spacer.id = "-1";
                    spacedList.add(spacer);
                } else {
                    spacedList.add(entity.approveList.get(i));
                }
            }
            list.clear();
            list.addAll(spacedList);
            approvedByAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The load failed, so the form cannot be filled and the screen closes after a toast.
     */
    @Override
    public void onError() {
        runOnUiThread(() -> {
            Notification.showToastMsg("数据加载异常，请检查网络");
            dylv_loading.stop();
            finish();
        });
    }

    /**
     * Submit succeeded: enables submit again, then closes the dialog, shows a toast and finishes
     * after a 500 ms delay.
     */
    @Override
    public void askForLeave() {
        isButton = true;
        runOnUiThread(() -> {
            closeDlg();
            Notification.showToastMsg("提交成功");
            new Handler().postDelayed(() -> finish(), 500);
        });
    }

    /**
     * Submit failed: enables submit again and keeps the form filled, so the same entries can be
     * sent again.
     */
    @Override
    public void onError(String error) {
        isButton = true;
        runOnUiThread(() -> {
            closeDlg();
            Notification.showToastMsg(error);
        });
    }
}
