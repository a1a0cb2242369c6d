/*
 * Shows one list of user entries, taken either from the leave list or from the record list
 * depending on the "item" argument: 3 selects the leave list and any other value selects the
 * record list. setView builds a one-column list and asks the presenter for data, and a pull-down
 * gesture asks again. The presenter answers through leaveUserList or recordUserList, which swap
 * the rows and stop the spinners. Tapping a row opens ApplyForInfoAct with that row's id and
 * status name.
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

import com.luck.picture.lib.PictureSelector;
import com.welberen.commont.base.BaseFragment;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.LeaveContract;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.prsenter.LeavePresenter;
import com.welberen.dispatch.ui.ApplyForInfoAct;
import com.welberen.dispatch.ui.adapter.LeaveAdapter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class LeaveFragment extends BaseFragment implements View.OnClickListener, LeaveContract.View {

    @BindView(R.id.rv_leave)
    RecyclerView rv_leave;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;//刷新
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;//刷新动画
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;//加载更多动画

    /**
     * Selects the data source and is read from the arguments in setView. It stays 0 when the
     * fragment has no arguments, which selects the record list.
     */
    private int item;
    private LeaveAdapter leaveAdapter;
    private OnFragmentItemClickListener mListener;
    /**
     * Backing rows handed to the adapter. Both data callbacks clear and refill this same instance
     * and then notify the adapter, and the click handler indexes into it by position.
     */
    private ArrayList<UserDataEntity> list = new ArrayList<>();
    private LeavePresenter presenter;
    /**
     * Set only by the refresh gesture. It is still null after the first load from setView, so the
     * callbacks skip finishRefresh and finishLoadMore for that load.
     */
    private RefreshLayout refreshLayouts;

    public LeaveFragment() {
    }

    /**
     * Stores the source selector in the arguments bundle, which the system keeps when it recreates
     * the fragment; create the fragment through this method rather than the empty constructor.
     */
    public static LeaveFragment newInstance(int item) {
        LeaveFragment fragment = new LeaveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_leave, container, false);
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
        rv_leave.setLayoutManager(gridLayoutManager);
        leaveAdapter = new LeaveAdapter(mContext, list, item);
        rv_leave.setAdapter(leaveAdapter);

        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));

        // With load-more switched off, only pull-down triggers a reload, and dylv_up is stopped in
        // the callbacks but never started in this class.
        refreshlayout.setEnableLoadMore(false);//是否启用上拉加载功能
        presenter = new LeavePresenter(this);
        if (item == 3) {
            presenter.leaveUserList("");
        } else {
            presenter.recordUserList();
        }
    }

    @Override
    protected void setListener() {
        leaveAdapter.setItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes list directly; statusEntity must be non-null for the row, or this
            // line throws.
            bundle.putString("id", list.get(position).id);
            bundle.putString("type", list.get(position).statusEntity.name);
            // ApplyForInfoAct receives valueType 2 for rows from the leave list and 4 for rows
            // from the record list.
            if (item == 3) {
                bundle.putInt("valueType", 2);
            } else {
                bundle.putInt("valueType", 4);
            }
            startIntent(ApplyForInfoAct.class, bundle);
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshlayout.setEnableRefresh(true);//是否启用下拉刷新功能
                if (item == 3) {
                    presenter.leaveUserList("");
                } else {
                    presenter.recordUserList();
                }
                // Remembered so that the data callback can end this gesture's refresh once the
                // rows arrive.
                refreshLayouts = refreshLayout;
                // The animation start is skipped while the fragment is being removed or is
                // detached, because getActivity would then be null.
                if (!isRemoving() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        dylv_down.start();
                    });
                }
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bundle bundle = new Bundle();
        // 图片选择结果回调
        PictureSelector.obtainMultipleResult(intent);
    }


    /**
     * Replaces all rows with the result. Once the fragment is detached or being removed, the rows
     * are not redrawn and the listener is not told.
     */
    @Override
    public void leaveUserList(ArrayList<UserDataEntity> leaveEntityList) {
        list.clear();
        list.addAll(leaveEntityList);
        if (isRemoving() || getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            leaveAdapter.notifyDataSetChanged();
            // The listener receives the row count of this result, for example 5 after a response
            // with five entries; nothing is called if no listener was set.
            if (mListener != null) mListener.onSure(leaveEntityList.size());
            dylv_down.stop();
            dylv_up.stop();
            if (refreshLayouts != null) refreshLayouts.finishRefresh();
            if (refreshLayouts != null) refreshLayouts.finishLoadMore();
        });
    }

    @Override
    public void recordUserList(ArrayList<UserDataEntity> leaveEntityList) {
        // Same flow as leaveUserList, but for the record list: replace the rows, then redraw,
        // report the count and end the spinners on the UI thread if still attached.
        list.clear();
        list.addAll(leaveEntityList);
        if (isRemoving() || getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            leaveAdapter.notifyDataSetChanged();
            if (mListener != null) mListener.onSure(leaveEntityList.size());
            dylv_down.stop();
            dylv_up.stop();
            if (refreshLayouts != null) refreshLayouts.finishRefresh();
            if (refreshLayouts != null) refreshLayouts.finishLoadMore();
        });
    }

    @Override
    public void startAct(Class<?> activityClass, Bundle bundle) {

    }

    /**
     * The listener is kept in a plain field and called from both data callbacks; it must be set
     * before the first response to receive that first count.
     */
    public void setFragmentItemClickListener(OnFragmentItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnFragmentItemClickListener {
        void onSure(int sum);
    }
}
