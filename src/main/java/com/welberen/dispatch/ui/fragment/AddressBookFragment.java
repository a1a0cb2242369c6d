/*
 * Hosts four tabs in a ViewPager under a SmartTabLayout: a conversation list, an organisation tree
 * and two LeaveFragment pages created with types 3 and 4. Each of the last three pages reports a
 * count through its listener. The matching tab title in tabIndicators is rebuilt to include that
 * count, then the pager adapter is notified and the tab strip is re-attached so the new titles are
 * drawn. The adapter serves pages and titles straight from fragmentList and tabIndicators by
 * index, so both lists must stay the same length and in the same order. A tap on the search bar
 * opens SearchUsersAct.
 */
package com.welberen.dispatch.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.welberen.commont.base.BaseFragment;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.SearchUsersAct;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.stb_title)
    SmartTabLayout stb_title;
    @BindView(R.id.vp_fragment)
    ViewPager vp_fragment;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    private ContentPagerAdapter contentPagerAdapter;
    /**
     * Page order here must match tabIndicators: index 0 conversations, 1 organisation, 2 and 3 the
     * two leave pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabIndicators = new ArrayList<>();

    @Override
    protected View initView(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fragment_address_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setView() {
        // Top padding the height of the status bar, so the title row sits below it.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(AppApplication.getInstance()), 0, 0);
        tabIndicators.add("消息");
        tabIndicators.add("组织架构");
        tabIndicators.add("请假人");
        tabIndicators.add("报备人");

        TUIConversationFragmentContainer tuiConversationFragmentContainer = new TUIConversationFragmentContainer();
        fragmentList.add(tuiConversationFragmentContainer);

        OrganizationalStructureFragment organizationalStructureFragment = OrganizationalStructureFragment.newInstance(2);
        // A positive count appends it to the title in full-width brackets. For example, 5 gives
        // 组织架构（5）, while 0 or less restores the plain title. The callback reaches
        // contentPagerAdapter through the field, so it assumes the adapter has been created by the
        // time a count arrives.
        organizationalStructureFragment.setFragmentItemClickListener(count -> {
            if (count > 0) {
                tabIndicators.set(1, "组织架构（" + count + "）");
                contentPagerAdapter.notifyDataSetChanged();
            } else {
                tabIndicators.set(1, "组织架构");
                contentPagerAdapter.notifyDataSetChanged();
            }
            // The tab strip builds its tabs from the pager's titles when it is attached.
            // Re-attaching it is what makes the changed title appear.
            stb_title.setViewPager(vp_fragment);
        });
        fragmentList.add(organizationalStructureFragment);


        LeaveFragment leaveFragment = LeaveFragment.newInstance(3);
        leaveFragment.setFragmentItemClickListener(count -> {

            // Unlike the organisation tab, the count is always shown here, even when it is 0,
            // giving 请假人（0）.
            tabIndicators.set(2, "请假人（" + count + "）");
            contentPagerAdapter.notifyDataSetChanged();

            stb_title.setViewPager(vp_fragment);
        });
        fragmentList.add(leaveFragment);

        // Uses the same fragment class with type 4, and its count goes to tab index 3.
        LeaveFragment reporter = LeaveFragment.newInstance(4);
        reporter.setFragmentItemClickListener(count -> {

            tabIndicators.set(3, "报备人（" + count + "）");
            contentPagerAdapter.notifyDataSetChanged();

            stb_title.setViewPager(vp_fragment);
        });
        fragmentList.add(reporter);

        // Built only after both lists are filled, because getCount reads the size of fragmentList.
        contentPagerAdapter = new ContentPagerAdapter(getChildFragmentManager());
        vp_fragment.setAdapter(contentPagerAdapter);
        // A limit of 4 is more than the three other pages, so every page stays alive while the
        // user swipes. This lets each page keep reporting its count.
        vp_fragment.setOffscreenPageLimit(4);
        stb_title.setViewPager(vp_fragment);

    }

    @Override
    protected void setListener() {
        rl_search.setOnClickListener(this);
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
            case R.id.rl_search:
                startIntent(SearchUsersAct.class);

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        PictureSelector.obtainMultipleResult(data);
    }

    /**
     * Served by index from the outer lists. getItem returns the pre-built instances and never
     * creates new ones.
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
