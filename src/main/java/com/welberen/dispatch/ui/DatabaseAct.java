/*
 * Screen with a search box above a tab strip and a swipeable pager, one page per resource
 * category. setView asks the presenter for the categories, and the presenter answers through
 * resourceList. That callback builds a fixed first page for category 0 and then one page per
 * returned entry, and connects the pager to the tab strip. The search icon and the search text
 * both open DatabaseSearchAct with the typed text, but only when the text is not empty. setView
 * reads views such as rl_title, so ButterKnife must already have bound them in initView.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.DatabaseContract;
import com.welberen.dispatch.entity.DatabaseListEntity;
import com.welberen.dispatch.entity.ResourceTypeEntity;
import com.welberen.dispatch.prsenter.DatabasePresenter;
import com.welberen.dispatch.ui.fragment.DatabaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 语义库
 */
public class DatabaseAct extends BaseActivity implements View.OnClickListener, DatabaseContract.View {

    /**
     * ButterKnife fills these fields when initView calls bind(this); they stay non-private so the
     * generated binding class can assign them.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.vp_apply_for)
    ViewPager vp_apply_for;
    @BindView(R.id.stb_title)
    SmartTabLayout stb_title;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;

    private DatabasePresenter presenter;

    /**
     * This list and tabIndicators run in parallel: entry i of each belongs to the same page, and
     * the adapter reads both by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabIndicators = new ArrayList<>();
    private ContentPagerAdapter contentPagerAdapter;

    @Override
    protected void initView() {
        // The layout must be set before binding, because the binding looks views up inside the
        // window's decor view.
        setContentView(R.layout.activity_database);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("DatabaseAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        // Pushes the title bar down by the status bar height, so the translucent status bar set
        // above does not cover it.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        presenter = new DatabasePresenter(this);
        // The result comes back later through resourceList, not as a return value.
        presenter.resourceList("","");
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        img_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_search:
            case R.id.img_search:
                // Only a zero-length string is rejected here, so text made only of spaces still
                // starts a search.
                if (TextUtils.isEmpty(et_search.getText().toString())){
                    Notification.showToastMsg("请输入搜索关键字");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("keyword", et_search.getText().toString());
                startIntent(DatabaseSearchAct.class, bundle);
                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void getList(ArrayList<DatabaseListEntity> list, boolean isRefresh) {

    }

    @Override
    public void resourceList(ArrayList<ResourceTypeEntity> list) {
        // The list is built and the adapter attached inside runOnUiThread, because views may only
        // be touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Each call appends to the shared lists without clearing them, so calling this
                // callback a second time would add a second set of tabs.
                tabIndicators.add("全部");
                DatabaseFragment databaseFragment=DatabaseFragment.newInstance(0);
                fragmentList.add(databaseFragment);

                // Each category adds its name as a tab title and its value as the page's argument.
                // Two categories give three pages at positions 0, 1 and 2, with the fixed page at
                // 0.
                for (int i = 0; i < list.size(); i++) {
                    tabIndicators.add(list.get(i).name);
                    DatabaseFragment fragment = DatabaseFragment.newInstance(list.get(i).value);
                    fragmentList.add(fragment);

                }
                // The adapter is created only after both lists are full, and the tab strip is
                // linked only after the pager has its adapter, since the tab strip reads its
                // titles from that adapter.
                contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
                vp_apply_for.setAdapter(contentPagerAdapter);
                stb_title.setViewPager(vp_apply_for);

            }
        });
    }

    @Override
    public void startAct(Class<?> actClass, Bundle bundle) {

    }

    /**
     * Reads the activity's fragmentList and tabIndicators directly, so its page count always
     * follows whatever those lists hold.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The same position indexes fragmentList, which keeps each title next to its own page.
            return tabIndicators.get(position);
        }
    }
}
