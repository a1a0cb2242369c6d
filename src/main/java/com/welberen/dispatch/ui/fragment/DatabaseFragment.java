/*
 * Shows a list of records that can be paged, with pull-to-refresh and load-more, backed by
 * DatabasePresenter. The optional item argument picks the type filter: 0 means no filter, and any
 * other value is sent as its decimal string. The first page is requested in setView. A refresh
 * requests a fresh page, and a load-more asks for the next one. The presenter answers through
 * getList or onError. Those callbacks update the shared list, stop both loading animations and
 * finish whichever refresh layout last triggered a request. A tap on a row opens WordInfoAct with
 * that row's id.
 */
package com.welberen.dispatch.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseFragment;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.DatabaseContract;
import com.welberen.dispatch.entity.DatabaseListEntity;
import com.welberen.dispatch.entity.ResourceTypeEntity;
import com.welberen.dispatch.prsenter.DatabasePresenter;
import com.welberen.dispatch.ui.WordInfoAct;
import com.welberen.dispatch.ui.adapter.DatabaseAdapter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DatabaseFragment extends BaseFragment implements View.OnClickListener, DatabaseContract.View {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;
    @BindView(R.id.rv_custom_data)
    RecyclerView rv_custom_data;

    /**
     * The type filter read from the arguments. It stays 0 when no arguments were set.
     */
    private int item = 0;
    /**
     * The layout passed to the most recent refresh or load-more callback. It is null after the
     * first load in setView, so the presenter callbacks check it before finishing.
     */
    private RefreshLayout refreshLayouts;
    private DatabasePresenter presenter;
    private DatabaseAdapter databaseAdapter;
    /**
     * The adapter shows this same list instance, so getList changes it in place.
     */
    private ArrayList<DatabaseListEntity> list = new ArrayList<>();

    /**
     * For example, newInstance(3) stores 3, and each request then sends "3" as the type.
     */
    public static DatabaseFragment newInstance(int param1) {
        DatabaseFragment fragment = new DatabaseFragment();
        Bundle args = new Bundle();
        args.putInt("item", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_database, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setView() {
        if (getArguments() != null) {
            item = getArguments().getInt("item");
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_custom_data.setLayoutManager(gridLayoutManager);
        databaseAdapter = new DatabaseAdapter(mContext, list);
        rv_custom_data.setAdapter(databaseAdapter);
        // Both loading animations use the same size in dp, converted to pixels.
        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));

        // Passes this fragment as the view, and the presenter reports back through getList and
        // onError.
        presenter = new DatabasePresenter(this);

        // item 0 sends an empty type string, and any other value sends it as text. The third
        // argument true asks for a first page that replaces the list.
        if (item == 0) {
            presenter.getList("", "", true);
        } else {
            presenter.getList(String.valueOf(item), "", true);
        }

    }

    @Override
    protected void setListener() {
        databaseAdapter.setItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The row's id is sent as a string under "wordInfoID".
            bundle.putString("wordInfoID", String.valueOf(list.get(position).id));
            startAct(WordInfoAct.class, bundle);
        });
        //下拉刷新的监听
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshlayout.setEnableRefresh(true);

                if (item == 0) {
                    presenter.getList("", "", true);
                } else {
                    presenter.getList(String.valueOf(item), "", true);
                }
                refreshLayouts = refreshLayout;

                // Once the fragment is being removed or has no activity, the animation is not
                // started. The request above has already been sent by then.
                if (isRemoving() || getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> dylv_down.start());
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isRemoving() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> dylv_up.start());
                }

                if (item == 0) {
                    // false marks this as a next page, so getList appends instead of clearing.
                    presenter.getList("", "", false);
                } else {
                    presenter.getList(String.valueOf(item), "", false);
                }
                // Remembered so the callback can end the load-more state on this layout.
                refreshLayouts = refreshLayout;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {

        }
    }

    /**
     * Copies every extra from the bundle into the intent. requireActivity throws if the fragment
     * is no longer attached.
     */
    @Override
    public void startAct(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }

    @Override
    public void onError() {
        // Ends the refresh state at once, before the guard below, so it is not left spinning when
        // the UI update is skipped.
        if (null != refreshLayouts) {
            refreshLayouts.finishRefresh();
        }
        if (isRemoving() || getActivity() == null)
            return;
        // The presenter callbacks may arrive off the main thread, so all view work is posted to
        // it. Both animations are stopped, since this does not record which one was running.
        getActivity().runOnUiThread(() -> {
            dylv_down.stop();
            dylv_up.stop();
            if (null != refreshLayouts) {
                refreshLayouts.finishRefresh();
            }
            if (null != refreshLayouts) {
                refreshLayouts.finishLoadMore();
            }
        });

    }

    @Override
    public void resourceList(ArrayList<ResourceTypeEntity> list) {

    }

    /**
     * A refresh empties the list before adding, and load-more only appends. For example, 10 rows
     * followed by a load-more returning 10 leaves 20 rows. A refresh returning 10 leaves 10.
     */
    @Override
    public void getList(ArrayList<DatabaseListEntity> list, boolean pullToRefresh) {
        if (pullToRefresh)
            this.list.clear();
        this.list.addAll(list);
        // The list has already changed even when this guard skips the redraw. The adapter shows
        // the new rows the next time it is notified.
        if (isRemoving() || getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            dylv_down.stop();
            dylv_up.stop();
            databaseAdapter.notifyDataSetChanged();
            if (null != refreshLayouts) {
                refreshLayouts.finishRefresh();
            }
            if (null != refreshLayouts) {
                refreshLayouts.finishLoadMore();
            }
        });
    }
}
