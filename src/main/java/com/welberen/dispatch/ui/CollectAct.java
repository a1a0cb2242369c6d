/*
 * Shows the user's collected items as a one-column list with pull-to-refresh and load-more, and
 * opens WordInfoAct with the tapped item's id. The presenter is asked with true to reload from the
 * start and with false for more. It answers through collectList, which clears the list on true and
 * appends the new items. Then, on the UI thread, collectList stops both loading animations,
 * redraws the adapter, and ends refresh and load-more on the last RefreshLayout a listener saw.
 * onError ends the same loading state but leaves the list as it was.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.CollectContract;
import com.welberen.dispatch.entity.CollectEntity;
import com.welberen.dispatch.prsenter.CollectPresenter;
import com.welberen.dispatch.ui.adapter.CollectAdapter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CollectAct extends BaseActivity implements View.OnClickListener, CollectContract.View{


    @BindView(R.id.rv_custom_data) RecyclerView rv_custom_data;
    @BindView(R.id.rl_title) RelativeLayout rl_title;
    @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;
    @BindView(R.id.dylv_down) DYLoadingView dylv_down;
    @BindView(R.id.dylv_up) DYLoadingView dylv_up;
    @BindView(R.id.img_black) ImageView img_black;

    private CollectAdapter collectAdapter; //适配器
    /**
     * The adapter holds this same list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<CollectEntity> list= new ArrayList<>(); //数据
    private CollectPresenter collectPresenter;
    /**
     * Null until the first pull or load-more, so the first load started from setView ends no
     * refresh state.
     */
    private RefreshLayout refreshLayouts;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("CollectAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);


        //展示数据
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        // A grid with one span lays items out like a vertical list.
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_custom_data.setLayoutManager(manager);
        collectAdapter = new CollectAdapter(this, list);
        rv_custom_data.setAdapter(collectAdapter);

        //动画
        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));

        collectPresenter = new CollectPresenter(this);
        // Loads the first page, replacing whatever the list holds.
        collectPresenter.collectList(true);

    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);

        collectAdapter.setItemClickListener((view, position) -> {
            Bundle b = new Bundle();
            // The position indexes the shared list directly, and the item id is passed as text
            // under "wordInfoID".
            b.putString("wordInfoID", String.valueOf(list.get(position).id));
            startIntent(WordInfoAct.class, b);
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshlayout.setEnableRefresh(true);
                collectPresenter.collectList(true);
                // Stored so the presenter's answer can end this pull.
                refreshLayouts = refreshLayout;
                runOnUiThread(() -> {
                    dylv_down.start();
                });

            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                runOnUiThread(() -> {
                    dylv_up.start();
                });
                // false keeps the current items and appends the next batch to them.
                collectPresenter.collectList(false);
                refreshLayouts = refreshLayout;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black: //返回
                finish();
                break;
        }
    }

    @Override
    public void startAct(Class<?> act, Bundle bundle) {

    }

    @Override
    public void collectList(ArrayList<CollectEntity> entity, boolean isClear) {
        // Refresh answers replace the list, and load-more answers add to its end. An empty batch
        // just leaves the list either cleared or as it was.
        if (isClear) {
            list.clear();
        }
        list.addAll(entity);
        runOnUiThread(() -> {
            dylv_down.stop();
            dylv_up.stop();
            collectAdapter.notifyDataSetChanged();
            // Both finish calls run whichever action started the request, since only one saved
            // layout is kept.
            if (refreshLayouts != null) {
                refreshLayouts.finishRefresh();
            }
            if (refreshLayouts != null) {
                refreshLayouts.finishLoadMore();
            }
        });
    }

    @Override
    public void onError() {
        if (refreshLayouts != null) {
            refreshLayouts.finishRefresh();
        }
        // The animations and loading state are stopped on the UI thread; the list and adapter stay
        // untouched.
        runOnUiThread(() -> {
            dylv_down.stop();
            dylv_up.stop();
            if (refreshLayouts != null) {
                refreshLayouts.finishRefresh();
            }
            if (refreshLayouts != null) {
                refreshLayouts.finishLoadMore();
            }
        });
    }
}
