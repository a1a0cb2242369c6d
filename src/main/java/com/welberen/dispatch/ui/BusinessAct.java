/*
 * Shows a paged list of business entries with pull-to-refresh and load-more, and lets the user
 * sign off an entry with a handwritten signature. The presenter fills the shared list through
 * businessList. Tapping an entry's status stores its position and id, then opens the signature
 * screen. The returned image is uploaded, and the url from the server goes to the presenter with
 * the stored id. Its businessQD callback replaces the entry at the stored position. refreshLayouts
 * keeps the layout from the last gesture so that any callback can end its indicator.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.BusinessContract;
import com.welberen.dispatch.entity.BusinessEntity;
import com.welberen.dispatch.prsenter.BusinessPresenter;
import com.welberen.dispatch.ui.adapter.BusinessAdapter;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 个人签到
 *
 */
public class BusinessAct extends BaseActivity implements BusinessContract.View,
        View.OnClickListener{
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dylv_down)
    DYLoadingView dylv_down;
    @BindView(R.id.dylv_up)
    DYLoadingView dylv_up;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.rv_custom_data)
    RecyclerView rv_custom_data;

    private BusinessPresenter presenter;
    private BusinessAdapter businessAdapter;
    private final ArrayList<BusinessEntity> list = new ArrayList<>();
    private RefreshLayout refreshLayouts;
    /**
     * Index of the entry whose status was tapped; it is -1 until a tap, and businessQD writes the
     * updated entry back at this index.
     */
    private int position = -1;
    /**
     * Id of the tapped entry, sent to the presenter together with the uploaded image url.
     */
    private String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_business);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("CollectAct");
        //透明状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //设置状态栏文字颜色及图标为深色
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // 配置RecyclerView竖向的样式
        GridLayoutManager gridLayoutManager  = new GridLayoutManager(this, 1);
        // A single span per row makes the grid act as a plain vertical list.
        gridLayoutManager .setOrientation(RecyclerView.VERTICAL);
        rv_custom_data.setLayoutManager(gridLayoutManager);
        // The adapter gets this same list object, so the later clear, addAll and set calls are
        // what it shows after notifyDataSetChanged.
        businessAdapter = new BusinessAdapter(this, list);
        rv_custom_data.setAdapter(businessAdapter);

        //设置动画
        dylv_down.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_up.setRadius(CommonUtils.dip2px(3), CommonUtils.dip2px(3), CommonUtils.dip2px(5));
        dylv_down.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA),
                getResources().getColor(R.color.color4B94FA));
        dylv_up.setColors(getResources().getColor(R.color.gray_hint), getResources().getColor(R.color.color4B94FA),
                getResources().getColor(R.color.color4B94FA));
        presenter = new BusinessPresenter(this);
        // true requests a fresh first page, which businessList uses to replace the list instead of
        // appending to it.
        presenter.businessList(true);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        businessAdapter.setItemClickListener((view, position) -> {
            switch (view.getId()){
                case R.id.tv_type: //状态点击事件
                    this.position = position;
                    id = list.get(position).id;
                    // onActivityResult checks for this request code 202 before it uploads the
                    // returned signature.
                    startActivityForResult(new Intent(this, AutographAct.class), 202);
                    break;
            }
        });

        /*
         * 下拉刷新与上拉加载方法
         */
        //下拉刷新
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshlayout.setEnableRefresh(true);
                presenter.businessList(true);
                // Kept so that businessList or onError can end this gesture's indicator.
                refreshLayouts = refreshLayout;
                runOnUiThread(() -> dylv_down.start());
            }
        });

        //上拉加载
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                runOnUiThread(() -> dylv_up.start());
                // false loads the next page, which businessList appends to the current entries.
                presenter.businessList(false);
                refreshLayouts = refreshLayout;
            }
        });
    }

    @Override
    public void businessList(ArrayList<BusinessEntity> list, boolean isDown) {
        if (isDown) {
            this.list.clear();
        }
        this.list.addAll(list);
        runOnUiThread(() -> {
            dylv_down.stop();
            dylv_up.stop();
            businessAdapter.notifyDataSetChanged();
            // Refresh and load-more are both ended, whichever one started, so one callback serves
            // both gestures.
            if (refreshLayouts != null) {
                refreshLayouts.finishRefresh();
            }
            if (refreshLayouts != null) {
                refreshLayouts.finishLoadMore();
            }
        });
    }

    @Override
    public void businessQD(BusinessEntity entity) {
        runOnUiThread(() -> {
            closeDlg();
            // The position stored when the status was tapped picks the entry to replace, so the
            // tap must come before this callback.
            list.set(position, entity);
            businessAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onError() {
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
            closeDlg();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 202) {
                // The signature screen returns RESULT_OK only together with an intent carrying
                // "save_path".
                String img = data.getStringExtra("save_path");
                // The dialog stays open through the upload and the presenter call; businessQD,
                // onError or the upload's error and failure callbacks close it.
                createDlg();
                upImages(img);
            }
        }
    }

    /**
     * 上传图片
     */
    public void upImages(String filePath) {
        // Progress is only logged as a whole percentage: 512 of 1024 units gives 50.
        RequestApi.doPostImage(filePath, (inProgress, allProgress) -> Log.e("devJson", "当前进度：" + (int) (inProgress * 100 / allProgress)),
                new RequestHandler() {
            @Override
            public void onSucceed(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "data" is read as text and parsed as an object of its own; if it is missing,
                    // optString gives "" and parsing that throws into the catch below.
                    String data = jsonObject.optString("data");
                    JSONObject dataObject = new JSONObject(data);
                    String url = dataObject.optString("url");

                    presenter.businessQD(id, url);
                } catch (JSONException e) {
                    // A parse failure is printed and closes the dialog; businessQD is never called.
                    e.printStackTrace();
                    runOnUiThread(() -> closeDlg());
                }
            }

            // A server error is shown as a toast; onFailure below only closes the dialog.
            @Override
            public void onError(String error) {
                Notification.showToastMsg( error);
                runOnUiThread(() -> closeDlg());
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> closeDlg());
            }
        }, "");
    }

    @Override
    public void startAct(Class<?> act, Bundle bun) {

    }
}
