/*
 * Screen that lists people in grouped, expandable sections loaded by the presenter, and starts a
 * group video call with the people who are ticked. getDispatch stores the loaded DispatchEntity
 * and hands that same object to the list adapter. The dispatch button later walks that object to
 * collect the ticked user ids: two fixed groups first, then every role group of every town. If
 * nothing is ticked, a toast is shown and no call starts.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.DispatchContract;
import com.welberen.dispatch.entity.DispatchEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.prsenter.DispatchPresenter;
import com.welberen.dispatch.ui.adapter.ExpandableAdapter;

import java.util.ArrayList;

public class DispatchAct extends BaseActivity implements View.OnClickListener, DispatchContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.tv_dispatch)
    TextView tv_dispatch;

    private DispatchPresenter presenter;
    private ExpandableAdapter expandableAdapter;

    /**
     * Starts as an empty entity and is replaced in getDispatch; onClick always reads whatever
     * object is current.
     */
    private DispatchEntity entity=new DispatchEntity();
    @Override
    protected void initView() {
        setContentView(R.layout.activity_dispatch);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("DispatchAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        presenter=new DispatchPresenter(this);
        presenter.getDispatch();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_dispatch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_dispatch:
                // The current user's id is never added to this list; it goes into the roomId extra
                // instead.
                ArrayList<String> mUserIdList=new ArrayList<>();
                for (int i = 0; i <entity.countryGroupEntity.userDataList.size() ; i++) {
                    // Only users whose isCheck equals 1 are collected; any other value is skipped.
                    if (entity.countryGroupEntity.userDataList.get(i).isCheck==1){
                        if (!entity.countryGroupEntity.userDataList.get(i).id.equals(UserEntity.getCurUser().id)){
                            mUserIdList.add(entity.countryGroupEntity.userDataList.get(i).id);
                        }
                    }
                }

                // Ids are not de-duplicated, so a user ticked in several groups appears once per
                // group in the list.
                for (int i = 0; i <entity.sendGroupEntity.userDataList.size() ; i++) {
                    if (entity.sendGroupEntity.userDataList.get(i).isCheck==1){
                        if (!entity.sendGroupEntity.userDataList.get(i).id.equals(UserEntity.getCurUser().id)){
                            mUserIdList.add(entity.sendGroupEntity.userDataList.get(i).id);
                        }
                    }
                }

                // Walks towns, then their role groups, then their users. Two towns with three role
                // groups each means six user lists are scanned.
                for (int i = 0; i < entity.townList.size(); i++) {
                    for (int j = 0; j <entity.townList.get(i).roleGroupList.size() ; j++) {
                        for (int k = 0; k < entity.townList.get(i).roleGroupList.get(j).userDataList.size(); k++) {
                            if (entity.townList.get(i).roleGroupList.get(j).userDataList.get(k).isCheck==1) {
                               if (!entity.townList.get(i).roleGroupList.get(j).userDataList.get(k).id.equals(UserEntity.getCurUser().id)) {
                                   mUserIdList.add(entity.townList.get(i).roleGroupList.get(j).userDataList.get(k).id);
                               }
                            }
                        }
                    }
                }

                //判断mUserIdList是否为空
                if (mUserIdList.size()==0){
                    // The list is empty when nothing is ticked, or when the only ticked user is
                    // the current user.
                    Notification.showToastMsg("请选择需要调度的人员");
                    return;
                }

                // The call screen receives the current user's id as room id, the collected ids,
                // and fixed type and event strings.
                Intent intent = new Intent(this, VideoGroupCallingAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomId", UserEntity.getCurUser().id);
                bundle.putStringArrayList("mUserIdList", mUserIdList);
                bundle.putString("type", "group_call");
                bundle.putString("event_type", "call");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getDispatch(DispatchEntity dispatchEntity) {
        // Assigned before posting to the UI thread, so onClick scans the same object the adapter
        // is built from.
        entity=dispatchEntity;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                expandableAdapter=new ExpandableAdapter(dispatchEntity);
                // A new adapter is built on every callback, so the list always shows the latest
                // entity.
                expandableListView.setAdapter(expandableAdapter);
                expandableAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void startAct(Class<?> actClass, Bundle bundle) {

    }
}
