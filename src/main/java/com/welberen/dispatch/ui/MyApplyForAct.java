/*
 * Hosts a tabbed pager of approval lists: four MyApplyForFragment pages, each created with its tab
 * index, are kept in fragmentList and served to a ViewPager whose titles come from tabIndicators.
 * SmartTabLayout builds its tabs from the pager, so it is attached only after the adapter is set.
 */
package com.welberen.dispatch.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.fragment.MyApplyForFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的审批：按审批状态分页签，每页一个 MyApplyForFragment。
 */
public class MyApplyForAct extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.stb_title)
    SmartTabLayout stb_title;
    @BindView(R.id.vp_apply_for)
    ViewPager vp_apply_for;

    /**
     * Both lists are filled once in setView and read by position in ContentPagerAdapter, so they
     * must keep the same length and order; position 2, for example, pairs 已同意 with the fragment
     * created for index 2.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> tabIndicators = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_apply_for);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("MyApplyForAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        // 页签 i：0 为全部，其余发送审批状态 i-1
        tabIndicators.add("全部");
        tabIndicators.add("待审批");
        tabIndicators.add("已同意");
        tabIndicators.add("已拒绝");
        // The number of fragments follows the number of titles, so adding a title adds a page.
        for (int i = 0; i < tabIndicators.size(); i++) {
            fragmentList.add(MyApplyForFragment.newInstance(i));
        }
        vp_apply_for.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        stb_title.setViewPager(vp_apply_for);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(v -> finish());
    }

    /**
     * Serves pages straight from the prebuilt lists and never creates fragments on demand.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
            return tabIndicators.get(position);
        }
    }
}
