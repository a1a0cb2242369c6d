/*
 * Shows a paged list of funds statistics for one month, filtered by a stored not-meeting-standards
 * flag and, once one is chosen, by a village. setView reads the current month and the intent
 * extras and issues the first request. Every later change (filter switch, month picker, village
 * dialog, pull-down) asks again for page one, while pull-up asks for the next page. The level
 * extra picks the request: "1" goes to fundsStatisticsInfo and anything else to fundsStatistics.
 * The View callbacks of the same names rebuild or extend the shared list, then on the UI thread
 * stop the animations, end the refresh or load and redraw the adapter.
 */
package com.welberen.dispatch.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.PerformanceDataContract;
import com.welberen.dispatch.entity.FundsStatisticsEntity;
import com.welberen.dispatch.entity.FundsStatisticsListEntity;
import com.welberen.dispatch.entity.VillageEntity;
import com.welberen.dispatch.prsenter.PerformanceDataPresenter;
import com.welberen.dispatch.ui.adapter.FundsStatisticsAdapter;
import com.welberen.dispatch.ui.dialog.PerformanceInfoDialog;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PerformanceInfoDataAct extends BaseActivity implements View.OnClickListener, PerformanceDataContract.View {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.switch_remind)
    Switch switch_remind;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    private PerformanceDataPresenter presenter;
    /**
     * Selected month as yyyy-MM text; it is sent with every request and mirrored in tv_time.
     */
    private String time;
    /**
     * "1" when the filter switch is on and "0" otherwise, kept in step with the value stored under
     * Not_meeting_standards.
     */
    private String notMeetingStandards;
    /**
     * Given to the adapter at creation and never reassigned, only cleared and appended, followed
     * by notifyDataSetChanged.
     */
    private ArrayList<FundsStatisticsEntity> list = new ArrayList<>();
    private FundsStatisticsAdapter fundsStatisticsAdapter;

    /**
     * Layout handed to the most recent refresh or load-more listener; it stays null until the user
     * first pulls, which is why every finish call checks it.
     */
    private RefreshLayout refreshLayouts;
    /**
     * level comes from the intent extras and selects which request runs; town_id stays null until
     * a village is picked in the dialog.
     */
    private String level, town_id;
    private String parent_type;
    /**
     * Result of the first fresh fundsStatisticsInfo response, kept for its village list; later
     * responses do not replace it.
     */
    private FundsStatisticsListEntity entity;
    /**
     * Ensures only that first fresh response sets entity.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_performance_info_data);
        // Binding has to follow setContentView because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("PerformanceInfoDataAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        // With the translucent status bar the title draws under it, so the title row is pushed
        // down by the bar height.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // Starts on the current month; the pattern yields a four-digit year and a two-digit month,
        // so the third month renders as -03.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date curDate = new Date();
        time = simpleDateFormat.format(curDate);
        tv_time.setText(simpleDateFormat.format(curDate));
        // The filter flag is read from the application store, defaulting to off, and turned into
        // the "1"/"0" form the requests take.
        notMeetingStandards = AppApplication.get("Not_meeting_standards", false) ? "1" : "0";
        switch_remind.setChecked(AppApplication.get("Not_meeting_standards", false));

        // A one-column grid lays the items out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PerformanceInfoDataAct.this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(gridLayoutManager);
        fundsStatisticsAdapter = new FundsStatisticsAdapter(PerformanceInfoDataAct.this, list, true);
        rv_list.setAdapter(fundsStatisticsAdapter);
        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));
        // The extras carry parent_type and level, and both are passed through to every request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parent_type = bundle.getString("parent_type");
            level = bundle.getString("level");
        }
        presenter = new PerformanceDataPresenter(PerformanceInfoDataAct.this);
        Log.e("mrchenJ", "当前：" + level);
        // Level "1" loads through fundsStatisticsInfo, whose result also carries villages; other
        // levels use fundsStatistics. The true flag marks a fresh load, and the trailing "10"
        // matches the threshold of 10 that fundsStatistics(ArrayList, boolean) uses to detect the
        // last page.
        if (!level.equals("1")) {
            presenter.fundsStatistics(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
        } else {
            presenter.fundsStatisticsInfo(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
        }
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_address.setOnClickListener(this);

        switch_remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved before reloading so that setView restores it next time, then
                // page one is requested with the new filter.
                AppApplication.set("Not_meeting_standards", isChecked);
                notMeetingStandards = isChecked ? "1" : "0";
                if (!level.equals("1")) {
                    presenter.fundsStatistics(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
                } else {
                    presenter.fundsStatisticsInfo(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
                }
            }
        });

        fundsStatisticsAdapter.setItemClickListener((view, position) -> {
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshlayout.setEnableRefresh(true);//启用下拉刷新功能
                if (!level.equals("1")) {
                    presenter.fundsStatistics(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
                } else {
                    presenter.fundsStatisticsInfo(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
                }
                // Stored so that whichever callback or onError answers this request can close the
                // refresh.
                refreshLayouts = refreshLayout;
                runOnUiThread(() -> {
                    dylv_down.start();
                });
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more is the only path that passes false, so the callback appends rather
                // than clearing.
                runOnUiThread(() -> {
                    dylv_up.start();
                });
                if (!level.equals("1")) {
                    presenter.fundsStatistics(time, level, parent_type, "", town_id, notMeetingStandards, "30", false, "10");
                } else {
                    presenter.fundsStatisticsInfo(time, level, parent_type, "", town_id, notMeetingStandards, "30", false, "10");
                }
                refreshLayouts = refreshLayout;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.rl_time:
                // The picker shows only year and month (the six flags are year, month, day, hour,
                // minute, second); a choice updates time and reloads from page one.
                TimePickerView pvCustomTime = new TimePickerBuilder(PerformanceInfoDataAct.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                        time = simpleDateFormat.format(date);
                        tv_time.setText(simpleDateFormat.format(date));
                        if (!level.equals("1")) {
                            presenter.fundsStatistics(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
                        } else {
                            presenter.fundsStatisticsInfo(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
                        }
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .build();
                pvCustomTime.show();
                break;
            case R.id.rl_address:
                PerformanceInfoDialog performanceInfoDialog = new PerformanceInfoDialog(PerformanceInfoDataAct.this);
                // entity is set only by the first fresh fundsStatisticsInfo response, so the
                // dialog lists the villages from that load.
                performanceInfoDialog.setVillageList(entity.villageList);
                performanceInfoDialog.setBgItemClickListener(new PerformanceInfoDialog.OnRecyclerItemClickListener() {
                    @Override
                    public void onSure(VillageEntity villageEntity) {
                        // The chosen village id becomes town_id for this request and for all later
                        // ones.
                        town_id = villageEntity.id;
                        tv_address.setText(villageEntity.village_name);
                        if (!level.equals("1")) {
                            presenter.fundsStatistics(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
                        } else {
                            presenter.fundsStatisticsInfo(time, level, parent_type, "", town_id, notMeetingStandards, "30", true, "10");
                        }
                    }
                });
                performanceInfoDialog.showDialog();
                break;
        }

    }

    /**
     * Set once a page shorter than 10 items arrives; while it is set, further pages are dropped
     * until a fresh load resets it.
     */
    private boolean isAll = false;

    @Override
    public void fundsStatistics(ArrayList<FundsStatisticsEntity> fundsStatisticsEntityArrayList, boolean isFresh) {
        // Example: pages of 10, 10 and 4 items grow the list to 24 and set isAll, so a further
        // load-more response is ignored, while a refresh clears the list and starts over.
        if (isFresh) {
            list.clear();
            isAll = false;
        }
        if (!isAll)
            list.addAll(fundsStatisticsEntityArrayList);

        if (fundsStatisticsEntityArrayList.size() < 10)
            isAll = true;
        // View work is posted with runOnUiThread; both finishRefresh and finishLoadMore are called
        // because refreshLayouts does not record which gesture started the request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dylv_down.stop();
                dylv_up.stop();
                if (refreshLayouts != null)
                    refreshLayouts.finishRefresh();
                if (refreshLayouts != null)
                    refreshLayouts.finishLoadMore();
                fundsStatisticsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void fundsStatisticsInfo(FundsStatisticsListEntity entity, boolean isFresh) {
        // Unlike fundsStatistics there is no last-page check: every response is appended, and a
        // fresh one clears the list first.
        if (isFresh) {
            if (isFirst) {
                isFirst = false;
                this.entity = entity;
            }
            list.clear();
        }
        list.addAll(entity.list);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The info block is revealed once any response carries villages and is not hidden
                // again here.
                if (entity.villageList != null && entity.villageList.size() > 0) {
                    ll_info.setVisibility(View.VISIBLE);
                }
                dylv_down.stop();
                dylv_up.stop();
                if (refreshLayouts != null)
                    refreshLayouts.finishRefresh();
                if (refreshLayouts != null)
                    refreshLayouts.finishLoadMore();
                fundsStatisticsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError() {
        // After closeDlg, stops both animations and closes any pending refresh or load, so the
        // list does not stay in a loading state after a failed request.
        closeDlg();
        if (refreshLayouts != null)
            refreshLayouts.finishRefresh();
        runOnUiThread(() -> {
            dylv_down.stop();
            dylv_up.stop();
            if (refreshLayouts != null)
                refreshLayouts.finishRefresh();
            if (refreshLayouts != null)
                refreshLayouts.finishLoadMore();
        });
    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }
}
