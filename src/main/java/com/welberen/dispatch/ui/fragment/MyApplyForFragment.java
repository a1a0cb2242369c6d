/*
 * Lists application entries from the presenter, using a string filter derived from the "item"
 * argument: 0 sends an empty filter, and any other value sends item - 1 as a string. setView
 * builds the list and makes the first request, pull-down reloads from scratch, and pull-up asks
 * for more. The presenter answers through myApplyFor, whose isRefresh flag decides whether rows
 * are replaced or appended. onError only ends the spinners. A tapped row opens ApplyForInfoAct
 * with that row's apply_id, status name and type value.
 */
package com.welberen.dispatch.ui.fragment;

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
import com.welberen.dispatch.contract.MyApplyForContract;
import com.welberen.dispatch.entity.MyApplyForEntity;
import com.welberen.dispatch.prsenter.MyApplyForPresenter;
import com.welberen.dispatch.ui.ApplyForInfoAct;
import com.welberen.dispatch.ui.adapter.MyApplyForAdapter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyApplyForFragment extends BaseFragment implements View.OnClickListener, MyApplyForContract.View {

    @BindView(R.id.rv_custom_data)
    RecyclerView rv_custom_data;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;//刷新
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;//刷新动画
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;//加载更多动画

    /**
     * Filter index: 0 sends an empty filter, and for example item 3 sends "2".
     */
    private int item = 0;
    private MyApplyForAdapter myApplyForAdapter;//自定义数据列表适配器
    private ArrayList<MyApplyForEntity> list = new ArrayList<>();
    private MyApplyForPresenter presenter;
    /**
     * Null until the first pull gesture, so the first load from setView ends without finishRefresh
     * or finishLoadMore.
     */
    private RefreshLayout refreshLayouts;

    public MyApplyForFragment() {
    }

    /**
     * The argument is read back in setView; without it, item stays 0 and an empty filter is sent.
     */
    public static MyApplyForFragment newInstance(int item) {
        MyApplyForFragment fragment = new MyApplyForFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_my_apply_for, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setView() {
        if (getArguments() != null) {
            item = getArguments().getInt("item");
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        //设置为垂直布局，这也是默认的
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_custom_data.setLayoutManager(gridLayoutManager);
        myApplyForAdapter = new MyApplyForAdapter(mContext, list);
        rv_custom_data.setAdapter(myApplyForAdapter);

        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));

        presenter = new MyApplyForPresenter(this);
        // true marks the initial request as a refresh, so the response replaces the list instead
        // of appending to it.
        if (item == 0) {
            presenter.myApplyFor("",true);
        } else {
            presenter.myApplyFor(String.valueOf(item - 1),true);
        }
    }

    @Override
    protected void setListener() {
        myApplyForAdapter.setItemClickListener(new MyApplyForAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).apply_id);
                bundle.putString("type", list.get(position).statusEntity.name);
                // valueType comes from the row's own application type, so applyEntity and its
                // typeEntity must be non-null or the tap throws.
                bundle.putInt("valueType", list.get(position).applyEntity.typeEntity.value);
                startIntent(ApplyForInfoAct.class, bundle);
            }
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshlayout.setEnableRefresh(true);//是否启用下拉刷新功能
                if (item == 0) {
                    presenter.myApplyFor("",true);
                } else {
                    presenter.myApplyFor(String.valueOf(item - 1),true);
                }
                // Remembered so that myApplyFor or onError can end this gesture's spinner.
                refreshLayouts = refreshLayout;
                if (!isRemoving() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        dylv_down.start();
                    });
                }
            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Starts the footer animation before asking for the next batch; false marks this
                // as a load-more request, so its reply is appended.
                if (!isRemoving() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        dylv_up.start();
                    });
                }
                if (item == 0) {
                    presenter.myApplyFor("",false);
                } else {
                    presenter.myApplyFor(String.valueOf(item - 1),false);
                }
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
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
        }
    }

    @Override
    public void myApplyFor(ArrayList<MyApplyForEntity> applyForList, boolean isRefresh) {
        // A refresh replaces the rows and a load-more appends to them. After a 10-row refresh and
        // then a 10-row load-more, the list holds 20; a second refresh brings it back to 10.
        if (isRefresh) list.clear();
        list.addAll(applyForList);
        // The rows are updated even when the fragment is detached; only the redraw and the spinner
        // stops are skipped in that case.
        if (!isRemoving() && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                dylv_down.stop();
                dylv_up.stop();
                myApplyForAdapter.notifyDataSetChanged();
                // The stored layout may come from either gesture, so both finish calls are made to
                // end whichever one is running.
                if (refreshLayouts != null) refreshLayouts.finishRefresh();
                if (refreshLayouts != null) refreshLayouts.finishLoadMore();
            });
        }
    }

    /**
     * Failure path: the list is left untouched, so the rows already shown stay visible after a
     * failed request.
     */
    @Override
    public void onError() {
        if (refreshLayouts != null) refreshLayouts.finishRefresh();
        if (!isRemoving() && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                dylv_down.stop();
                dylv_up.stop();
                if (refreshLayouts != null) refreshLayouts.finishRefresh();
                if (refreshLayouts != null) refreshLayouts.finishLoadMore();
            });
        }
    }

    @Override
    public void startAct(Class<?> activityClass, Bundle bundle) {

    }
}
