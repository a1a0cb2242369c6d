package com.welberen.dispatch.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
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
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.PerformanceDataContract;
import com.welberen.dispatch.entity.FundsStatisticsEntity;
import com.welberen.dispatch.entity.FundsStatisticsListEntity;
import com.welberen.dispatch.prsenter.PerformanceDataPresenter;
import com.welberen.dispatch.ui.adapter.FundsStatisticsAdapter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 经费统计第一级：按月列出各单位的经费使用情况，点击一行进入 PerformanceInfoDataAct
 * (带 parent_type 与该行的 level)。
 */
public class PerformanceDataAct extends BaseActivity implements View.OnClickListener, PerformanceDataContract.View {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    //第一级不分层级，level 传空（服务端返回数组）
    private static final String LEVEL = "";

    private PerformanceDataPresenter presenter;
    private String time;
    private String parent_type;
    private final ArrayList<FundsStatisticsEntity> list = new ArrayList<>();
    private FundsStatisticsAdapter fundsStatisticsAdapter;
    private boolean isAll = false;
    //最近一次下拉或上拉的刷新控件
    private RefreshLayout refreshLayouts;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_performance_data);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("PerformanceDataAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        time = simpleDateFormat.format(new Date());
        tv_time.setText(time);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(gridLayoutManager);
        fundsStatisticsAdapter = new FundsStatisticsAdapter(this, list, false);
        rv_list.setAdapter(fundsStatisticsAdapter);
        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parent_type = bundle.getString("parent_type");
        }
        presenter = new PerformanceDataPresenter(this);
        load(true);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        rl_time.setOnClickListener(this);

        // 点击进入下一级
        fundsStatisticsAdapter.setItemClickListener((view, position) -> {
            if (position < 0) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("parent_type", parent_type);
            bundle.putString("level", list.get(position).level);
            startIntent(PerformanceInfoDataAct.class, bundle);
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayouts = refreshLayout;
                dylv_down.start();
                load(true);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayouts = refreshLayout;
                dylv_up.start();
                load(false);
            }
        });
    }

    /**
     * isFirst 为 true 时从第一页重新加载
     */
    private void load(boolean isFirst) {
        presenter.fundsStatistics(time, LEVEL, parent_type, "", null, "0", "30", isFirst, "10");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.rl_time:
                TimePickerView pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                    time = simpleDateFormat.format(date);
                    tv_time.setText(time);
                    load(true);
                }).setType(new boolean[]{true, true, false, false, false, false}).build();
                pvCustomTime.show();
                break;
        }
    }

    @Override
    public void fundsStatistics(ArrayList<FundsStatisticsEntity> fundsStatisticsEntityArrayList, boolean isFresh) {
        runOnUiThread(() -> {
            if (isFresh) {
                list.clear();
                isAll = false;
            }
            if (!isAll) {
                list.addAll(fundsStatisticsEntityArrayList);
            }
            // 不足一页说明已全部加载
            if (fundsStatisticsEntityArrayList.size() < 10) {
                isAll = true;
            }
            finishLoading();
            fundsStatisticsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 本页只请求 fundsStatistics，不会回调此方法
     */
    @Override
    public void fundsStatisticsInfo(FundsStatisticsListEntity entity, boolean isFresh) {

    }

    @Override
    public void onError() {
        runOnUiThread(this::finishLoading);
    }

    private void finishLoading() {
        dylv_down.stop();
        dylv_up.stop();
        if (refreshLayouts != null) {
            refreshLayouts.finishRefresh();
            refreshLayouts.finishLoadMore();
        }
    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }
}
