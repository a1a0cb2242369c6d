/*
 * Shows the dispatch organization as an expandable list with pull-to-refresh. setView styles the
 * loading spinner and asks DispatchPresenter for data, and each pull-down repeats that request.
 * The result comes back through getDispatch, which on the UI thread stops the spinner, finishes
 * the pending refresh, rebuilds the adapter from the new DispatchEntity and reports the total user
 * count to an optional listener. The refresh callback stores its RefreshLayout in refreshLayouts
 * so that the later response can finish that same refresh.
 */
package com.welberen.dispatch.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.welberen.commont.base.BaseFragment;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.DispatchContract;
import com.welberen.dispatch.entity.DispatchEntity;
import com.welberen.dispatch.prsenter.DispatchPresenter;
import com.welberen.dispatch.ui.adapter.OrganizationalStructureAdapter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OrganizationalStructureFragment extends BaseFragment implements View.OnClickListener, DispatchContract.View {

    @BindView(R.id.elv_list)
    ExpandableListView elv_list;
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Optional receiver of the user count, and while it is null getDispatch skips the counting
     * entirely.
     */
    private OnFragmentItemClickListener mListener;
    /**
     * Stays null until the first pull-down, so the initial load has no refresh to finish.
     */
    private RefreshLayout refreshLayouts;
    private DispatchPresenter presenter;
    /**
     * Starts as an empty entity and is replaced by each response, even one that arrives after the
     * fragment is detached.
     */
    private DispatchEntity entity = new DispatchEntity();
    private OrganizationalStructureAdapter expandableAdapter;

    /**
     * The index is stored in the arguments bundle under "item", which the framework keeps across
     * fragment recreation.
     */
    public static OrganizationalStructureFragment newInstance(int index) {
        OrganizationalStructureFragment fragment = new OrganizationalStructureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("item", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup viewGroup) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_organizational_structure, viewGroup, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void setView() {
        // Load-more is turned off, so only pull-down refresh triggers new requests.
        refreshlayout.setEnableLoadMore(false);
        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA), getResources().getColor(R.color.color4B94FA));

        presenter = new DispatchPresenter(this);
        presenter.getDispatch();
    }

    @Override
    protected void setListener() {
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The new request is sent and this layout is remembered so getDispatch can finish
                // this refresh when data arrives.
                refreshlayout.setEnableRefresh(true);
                presenter.getDispatch();
                refreshLayouts = refreshLayout;
                // The spinner is started only while the fragment is attached and not being
                // removed, and the start is posted to the UI thread.
                if (!isRemoving() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> dylv_down.start());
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
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        PictureSelector.obtainMultipleResult(data);
    }

    @Override
    public void getDispatch(DispatchEntity entity) {
        this.entity = entity;
        // A response that arrives while the fragment is being removed or is detached is kept in
        // entity but not shown.
        if (isRemoving() || getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            dylv_down.stop();
            // Both finish calls are guarded because refreshLayouts is null when the data comes
            // from the initial setView request.
            if (refreshLayouts != null) {
                refreshLayouts.finishRefresh();
            }
            if (refreshLayouts != null) {
                refreshLayouts.finishLoadMore();
            }

            // A new adapter is built for every response rather than updating the old one.
            expandableAdapter = new OrganizationalStructureAdapter(entity);
            elv_list.setAdapter(expandableAdapter);
            expandableAdapter.notifyDataSetChanged();

            if (mListener != null) {
                // The total is country-group users plus send-group users plus the users in each
                // role group of every town. For example, 2 plus 3 plus towns holding role groups
                // of 4 and 1 gives 10. Every list must be non-null.
                int userCount = 0 + entity.countryGroupEntity.userDataList.size() + entity.sendGroupEntity.userDataList.size();
                for (int i = 0; i < entity.townList.size(); i++) {
                    for (int j = 0; j < entity.townList.get(i).roleGroupList.size(); j++) {
                        userCount += entity.townList.get(i).roleGroupList.get(j).userDataList.size();
                    }
                }

                mListener.onSure(userCount);
            }
        });

    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }


    public void setFragmentItemClickListener(OnFragmentItemClickListener listener) {
        mListener = listener;
    }


    /**
     * Receives the total user count after each successful load.
     */
    public interface OnFragmentItemClickListener {
        void onSure(int userNum);
    }
}
