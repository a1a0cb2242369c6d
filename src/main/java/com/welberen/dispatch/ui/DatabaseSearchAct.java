/*
 * Search results screen that shows matching entries in a one-column list with pull-down refresh
 * and pull-up paging. It reads the keyword passed in by the caller and asks the presenter for a
 * first page. The presenter answers through getList, or through onError when the request fails. A
 * result marked as a refresh replaces the list; any other result is appended to it. The same list
 * instance is shared with the adapter and read again on item taps. refreshLayouts remembers the
 * layout of the last pull gesture, so that either callback can end that gesture's animation.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.DatabaseContract;
import com.welberen.dispatch.entity.DatabaseListEntity;
import com.welberen.dispatch.entity.ResourceTypeEntity;
import com.welberen.dispatch.prsenter.DatabasePresenter;
import com.welberen.dispatch.ui.adapter.DatabaseAdapter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DatabaseSearchAct extends BaseActivity implements View.OnClickListener, DatabaseContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;
    @BindView(R.id.rv_custom_data)
    RecyclerView rv_custom_data;

    private DatabaseAdapter databaseAdapter;
    /**
     * Passed once to the adapter and only changed in place, so the adapter and item taps always
     * see the same data.
     */
    private final ArrayList<DatabaseListEntity> list = new ArrayList<>();
    /**
     * Stays null until the first pull gesture, which is why every finish call below checks it.
     */
    private RefreshLayout refreshLayouts;
    private DatabasePresenter presenter;
    /**
     * Stays null when the activity starts without extras, until a search button sets it; refresh
     * and load-more send whatever value it holds.
     */
    private String keyword;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_database_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("DatabaseSearchAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // A grid with one span behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_custom_data.setLayoutManager(gridLayoutManager);
        databaseAdapter = new DatabaseAdapter(this, list);
        rv_custom_data.setAdapter(databaseAdapter);
        // Sizes are converted from dp to pixels so the indicators scale with screen density.
        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));

        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA),
                getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA),
                getResources().getColor(R.color.color4B94FA));

        presenter = new DatabasePresenter(this);
        //获取传来的值
        Bundle bundle = getIntent().getExtras();
        // Without extras no first load is made and the list stays empty until the user searches.
        if (bundle != null) {
            keyword = bundle.getString("keyword");
            et_search.setText(keyword);
            presenter.getList("",keyword,true);
        }
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        img_search.setOnClickListener(this);
        // The position indexes the shared list directly, because the adapter draws from the same
        // instance; the item id is sent to WordInfoAct as a string.
        databaseAdapter.setItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("wordInfoID", String.valueOf(list.get(position).id));
            startIntent(WordInfoAct.class, bundle);
        });
        //刷新
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshlayout.setEnableRefresh(true);
                presenter.getList("", keyword, true);
                // Stored so that getList or onError can end this gesture's animation.
                refreshLayouts = refreshLayout;
                runOnUiThread(() -> dylv_down.start());
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                runOnUiThread(() -> dylv_up.start());
                // false makes getList append the next page instead of replacing the list.
                presenter.getList("", keyword, false);
                refreshLayouts = refreshLayout;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_search:
            case R.id.img_search:
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    Notification.showToastMsg("请输入搜索关键字");
                    return;
                }
                // A new search replaces the stored keyword, so later refresh and load-more
                // gestures use the new text.
                keyword = et_search.getText().toString();
                // Shows a dialog that closeDlg hides again in getList or onError.
                createDlg();
                presenter.getList("", keyword, true);
                break;
        }
    }

    @Override
    public void onError() {
        // Both finishRefresh and finishLoadMore are called whatever the gesture was, so whichever
        // animation is running is ended.
        closeDlg();
        if (refreshLayouts != null) {
            refreshLayouts.finishRefresh();
        }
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

    @Override
    public void getList(ArrayList<DatabaseListEntity> list, boolean isRefresh) {
        closeDlg();
        // Example: with 10 rows on screen, a refresh that returns 10 leaves 10 rows, while a
        // load-more that returns 10 leaves 20.
        if (isRefresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        // The indicators, the adapter notification and the finish calls all touch views, so they
        // are posted to the main thread.
        runOnUiThread(() -> {
            dylv_down.stop();
            dylv_up.stop();
            //数据变化
            databaseAdapter.notifyDataSetChanged();

            if (refreshLayouts != null) {
                refreshLayouts.finishRefresh();
            }
            if (refreshLayouts != null) {
                refreshLayouts.finishLoadMore();
            }
        });
    }

    @Override
    public void resourceList(ArrayList<ResourceTypeEntity> list) {

    }

    @Override
    public void startAct(Class<?> actClass, Bundle bundle) {

    }
}
