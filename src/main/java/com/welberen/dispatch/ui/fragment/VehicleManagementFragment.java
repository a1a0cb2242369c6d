/*
 * Shows a pull-to-refresh list of vehicle trips for one page index, and lets the user call a
 * passenger or driver or submit a row's action along with the device's location. The presenter
 * loads rows into the shared list. A first load, a pull down or a filter change through
 * setTripStatus replaces the list, and load-more appends to it. Its CarList or onError callback
 * then stops the spinners and finishes the refresh layout. An action tap records the row in
 * position, asks for confirmation and restarts the location client, and onLocationChanged passes
 * the fix to handle, which swaps that row for the server's entity.
 */
package com.welberen.dispatch.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welberen.commont.base.BaseFragment;
import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.VehicleManagementContract;
import com.welberen.dispatch.entity.UserListEntity;
import com.welberen.dispatch.entity.VehicleManagementEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.VehicleManagementModel;
import com.welberen.dispatch.prsenter.VehicleManagementPresenter;
import com.welberen.dispatch.ui.adapter.VehicleManagementAdapter;
import com.welberen.dispatch.ui.dialog.TipsDialog;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class VehicleManagementFragment extends BaseFragment implements View.OnClickListener,
        VehicleManagementContract.View, AMapLocationListener {

    /**
     * Index read from the "item" argument in setView and sent as the first CarList argument; it
     * stays 0 when no arguments were set.
     */
    private int item = 0;
    /**
     * Filters sent with every CarList call; setTripStatus replaces them, and they are 0 until
     * then.
     */
    private int type = 0;  //类型
    private int trip_status = 0  ;  //行程状态

    private VehicleManagementPresenter presenter;
    /**
     * Layout passed to the latest onRefresh or onLoadMore; it is null until the user first pulls,
     * so the result of setView's first load finishes nothing.
     */
    private RefreshLayout refreshLayouts;

    /**
     * Empty until setTripStatus sets a range; sent to CarList as is.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Null until setTripStatus runs, so setView's first load sends null unless a filter was stored
     * before it.
     */
    private String town_id;
    //地图
    public AMapLocationClient mLocationClient = null;
    /**
     * Last fix received by onLocationChanged.
     */
    private AMapLocation aMapLocation;
    /**
     * List row waiting for a location fix before its action is sent, with -1 meaning none; an
     * action tap sets it, and handle or a failed fix clears it.
     */
    private int position = -1;

    //刷新
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;
    @BindView(R.id.rv_custom_data)
    RecyclerView rv_custom_data;
    /**
     * The adapter displays this same instance, so it is changed in place and never reassigned.
     */
    private ArrayList<VehicleManagementEntity> list = new ArrayList<>();
    private VehicleManagementAdapter vehicleManagementAdapter;

    /**
     * Keeps item in the arguments bundle, which survives fragment recreation, and setView reads it
     * back.
     */
    public static VehicleManagementFragment newInstance(int item) {
        VehicleManagementFragment fragment = new VehicleManagementFragment();
        Bundle args = new Bundle();
        args.putInt("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_vehicle_management, container, false);
        // Fills the @BindView fields through the generated binding; setView and setListener rely
        // on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setView() {
        if (getArguments() != null) {
            item = getArguments().getInt("item");
        }
        //列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        //设置为垂直布局，这也是默认的
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        //设置布局管理器和Adapter
        rv_custom_data.setLayoutManager(gridLayoutManager);
        // The adapter holds this list instance, so later clear, addAll and set calls show after a
        // notify call.
        vehicleManagementAdapter = new VehicleManagementAdapter(mContext, list);
        rv_custom_data.setAdapter(vehicleManagementAdapter);
        // Both spinners get the same sizes, converted from dp to pixels, and the same colours.
        dylv_down.setRadius(CommonUtils.dip2px(3),CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3),CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint),getResources().getColor(R.color.color4B94FA),getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint),getResources().getColor(R.color.color4B94FA),getResources().getColor(R.color.color4B94FA));

        //地图加载
        mapInit();
        // The first load clears the list. Type, status, times and town come from the fields, so
        // values stored by an earlier setTripStatus apply.
        presenter = new VehicleManagementPresenter(this);
        presenter.CarList(true, String.valueOf(item), String.valueOf(type), startTime, endTime, String.valueOf(trip_status), town_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端
        if (mLocationClient != null) {
            // Releases the client created in mapInit so no fix arrives after the fragment is gone.
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void setListener() {
        // One listener serves every clickable child of a row; the clicked view's id picks the
        // action, and postion is the adapter row.
        vehicleManagementAdapter.setItemClickListener(new VehicleManagementAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (view.getId()==R.id.tv_contact_passengers){
                    // The call starts only after setPermissionDH reports success, and on error
                    // nothing happens; the number is read from the row when that callback runs.
                    AppApplication.permissionUtils.setPermissionDH(getActivity(), new PermissionUtils.OnButtonListener() {
                        @Override
                        public void onSuccess() {
                            String mobile = list.get(postion).userEntity.mobile;
                            // With ACTION_CALL the number is dialed at once rather than shown in a
                            // dialer.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + mobile));
                            startActivity(intent);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }else if (view.getId()==R.id.tv_contact_the_driver){
                    AppApplication.permissionUtils.setPermissionDH(getActivity(), new PermissionUtils.OnButtonListener() {
                        @Override
                        public void onSuccess() {
                            String driver_mobile = list.get(postion).driverInfoEntity.driver_mobile;
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + driver_mobile));
                            startActivity(intent);
                        }

                        @Override
                        public void onError() {

                        }
                    });

                }else if(view.getId()==R.id.tv_type){
                    // Recorded before the permission prompt so onLocationChanged knows which row
                    // to submit.
                    position=postion;
                    AppApplication.permissionUtils.setPermissionDW(getActivity(), new PermissionUtils.OnButtonListener() {
                        @Override
                        public void onSuccess() {
                            TipsDialog tipsDialog = new TipsDialog(getActivity());
                            // Confirmation text is built from the row's handleButtonEntity.name.
                            tipsDialog.setContent("是否确定"+list.get(postion).handleButtonEntity.name+"?");
                            tipsDialog.setOnButtonClickChangeListenr(new BaseDialog.OnButtonClickChangeListener() {
                                @Override
                                public void onClickCancel() {
                                    tipsDialog.dismissDialog();
                                }

                                @Override
                                public void onClickSure() {
                                    tipsDialog.dismissDialog();
                                    // Paired with the closeDlg call at the start of
                                    // onLocationChanged, which runs on every fix, failed or not.
                                    createDlg();

                                    Log.e("LocationDebugSHAA","进来数据");
                                    // A new option object carrying only the sign-in purpose
                                    // replaces the one set in mapInit; onLocationChanged stops the
                                    // client after the fix arrives.
                                    AMapLocationClientOption mOption = new AMapLocationClientOption();
                                    mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn); //设置签到场景
                                    if(null != mLocationClient){
                                        mLocationClient.setLocationOption(mOption);
                                        //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                                        mLocationClient.stopLocation();
                                        mLocationClient.startLocation();
                                    }
                                }

                                @Override
                                public void onClickNeutral() {

                                }
                            });
                            tipsDialog.showDialog();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }

            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshlayout.setEnableRefresh(true);
                // A pull down reloads with is_clear true, so CarList empties the list before
                // adding the returned rows.
                presenter.CarList(true, String.valueOf(item), String.valueOf(type), startTime, endTime, String.valueOf(trip_status), town_id);
                // Kept so the CarList or onError callback can finish this layout's refresh.
                refreshLayouts = refreshLayout;
                // Skips the spinner when the fragment is detached, where getActivity() returns
                // null.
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
                if (!isRemoving() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        dylv_up.start();
                    });
                }
                // With is_clear false, CarList appends the returned rows after the current ones.
                presenter.CarList(false, String.valueOf(item), String.valueOf(type), startTime, endTime, String.valueOf(trip_status), town_id);
                refreshLayouts = refreshLayout;
            }
        });
    }

    /**
     * Stores the filter so later refreshes and load-mores reuse it, then reloads from scratch if
     * the presenter exists; before setView runs it only stores. A null entity clears the town to
     * an empty string, e.g. type 2 and status 1 with no town send "2", "1" and "".
     */
    public void setTripStatus( int type, int status,String startTime,String endTime,UserListEntity entity) {
        this.type=type;
        this.trip_status = status;
        this.startTime=startTime;
        this.endTime=endTime;
        if (entity==null){
            town_id="";
        }else {
            town_id = entity.id;
        }
        if (presenter!=null){
            presenter.CarList(true, String.valueOf(item), String.valueOf(type), startTime, endTime, String.valueOf(status), town_id);
        }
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
            default:
                break;
        }
    }

    @Override
    public void startAct(Class<?> targetClass, Bundle bundle) {

    }

    //======================= 网络访问 =====================
    @Override
    public void CarList(ArrayList<VehicleManagementEntity> list, boolean is_clear) {
        // is_clear is true for a first load, a pull down or a filter change; false appends, e.g.
        // 10 rows plus a page of 10 gives 20.
        if (is_clear) {
            this.list.clear();
        }
        this.list.addAll(list);
        // The list changes on the calling thread, but views are touched only on the UI thread and
        // only while the fragment is attached.
        if (!isRemoving() && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                dylv_down.stop();
                dylv_up.stop();
                vehicleManagementAdapter.notifyDataSetChanged();
                // Both finish calls run whichever gesture started the load, so neither the refresh
                // nor the load-more header is left spinning.
                if (refreshLayouts != null) refreshLayouts.finishRefresh();
                if (refreshLayouts != null) refreshLayouts.finishLoadMore();
            });
        }
    }

    @Override
    public void onError() {
        // finishRefresh also runs outside the UI-thread block, so a refresh ends even when the
        // fragment is detached; load-more is finished only inside it.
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

    /**
     * 提交车辆操作并刷新对应条目
     */
    public void handle(String vehicle_id, String action,String latEmp,String lonEmp) {
        // On success the returned entity replaces the row of the same id as the list is then, so
        // a refresh meanwhile leaves other rows alone, and only that item is redrawn. Failures and
        // server errors just show a toast and leave the row as it was.
        // The row is no longer waiting once its action is sent, so a later fix submits nothing.
        position = -1;
        // A new model is made per call, and its listener reports back through one of the three
        // callbacks below.
        new VehicleManagementModel().handle(vehicle_id, action,latEmp,lonEmp,new OnRequestChangeListener<VehicleManagementEntity>() {
            @Override
            public void onSuccess(VehicleManagementEntity vehicleEntity) {
                // Returns without touching the list when the fragment is detached.
                if (isRemoving() || getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    // Every row with the matching id is replaced, e.g. id "7" at rows 2 and 5
                    // updates both.
                    for (int row = 0; row < list.size(); row++) {
                        if (vehicle_id.equals(list.get(row).id)) {
                            list.set(row,vehicleEntity);
                            vehicleManagementAdapter.notifyItemChanged(row);
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                Notification.showToastMsg("网络异常");
            }

            @Override
            public void onError(String error) {
                Notification.showToastMsg( error);
            }
        });
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Runs on every fix, including the first one started by mapInit, when position is -1 and
        // nothing is sent.
        closeDlg();
        aMapLocation =amapLocation;
        // Stopped after each fix, so a confirmed tap yields one fix.
        mLocationClient.stopLocation();
        // A fix that failed has no position, so the row's action is not sent and waits for a new
        // tap.
        if (position!=-1 && amapLocation.getErrorCode()!=0){
            position = -1;
            Notification.showToastMsg("定位失败");
        }
        if (position!=-1){
            // Sends the row's id and button action with the coordinates as strings, e.g. latitude
            // 31.23 becomes "31.23".
            handle(list.get(position).id,list.get(position).handleButtonEntity.action,String.valueOf(amapLocation.getLatitude()),String.valueOf(amapLocation.getLongitude()));
        }
    }

    //地图定位
    public void mapInit() {
        try {
            // The privacy calls come before the client is constructed, and any exception from
            // these steps is rethrown unchecked below.
            AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
            AMapLocationClient.updatePrivacyAgree(getActivity(), true);
            mLocationClient = new AMapLocationClient(getActivity());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            // The first start uses only the sign-in purpose; the option set further down replaces
            // it and starts the client again.
            AMapLocationClientOption mOption = new AMapLocationClientOption();
            mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn); //设置签到场景
            if(null != mLocationClient){
                mLocationClient.setLocationOption(mOption);
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = null;
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次
            mLocationOption.setOnceLocation(true);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置定位请求超时时间
            mLocationOption.setHttpTimeOut(20000);
            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Wraps any failure in an unchecked exception, so setView, which calls this, fails
            // with it.
            throw new RuntimeException(e);
        }

    }
}
