/*
 * Activity that searches users by keyword and lists the matches. setView builds the adapter over
 * the shared list and creates the presenter, so it must run before setListener, which registers
 * the adapter's item listener. A search click shows the progress dialog and passes the keyword to
 * the presenter. The presenter answers through searchUser with the results or through onError, and
 * both close the dialog on the UI thread. Tapping a result opens either a one-to-one chat or that
 * user's profile.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.SearchUsersContract;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.prsenter.SearchUsersPresenter;
import com.welberen.dispatch.ui.adapter.SearchUsersdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import java.util.ArrayList;

public class SearchUsersAct extends BaseActivity implements View.OnClickListener ,SearchUsersContract.View {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title ;
    @BindView(R.id.img_black)
    ImageView img_black ;
    @BindView(R.id.img_search)
    ImageView img_search ;
    @BindView(R.id.tv_search)
    TextView tv_search ;
    @BindView(R.id.et_search)
    EditText et_search ;
    @BindView(R.id.rv_custom_data)
    RecyclerView rv_custom_data ;
    private SearchUsersdapter searchUsersAdapter ;
    /**
     * The adapter is built over this same list object, so results are copied into it rather than
     * handed over as a new list.
     */
    private final ArrayList<UserDataEntity> list = new ArrayList<>() ;
    private SearchUsersPresenter presenter ;
    private String keyword ;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_users);
        ButterKnife.bind(this) ;
    }

    @Override
    protected void setView() {
        setActivityName("SearchUsersAct") ;
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // A grid with a single span laid out vertically behaves as a one-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_custom_data.setLayoutManager(gridLayoutManager);
        searchUsersAdapter = new SearchUsersdapter(SearchUsersAct.this, list);
        rv_custom_data.setAdapter(searchUsersAdapter);
        presenter = new SearchUsersPresenter(this) ;
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        img_search.setOnClickListener(this);
        searchUsersAdapter.setItemClickListener((view, i) -> {
            // Position i indexes the same list the adapter draws from, so it picks the user on the
            // tapped row.
            if(view.getId() == R.id.tv_send){
                Intent intent = new Intent(SearchUsersAct.this, TUIC2CChatActivity.class);
                // The chat screen receives chat type 1, the other user's id and the logged-in
                // user's id, so getCurUser() must return a user at this point.
                intent.putExtra("chatType", 1);
                intent.putExtra("chatId", list.get(i).id);
                intent.putExtra("userMyId", UserEntity.getCurUser().id);
                startActivity(intent);
            }else if(view.getId() == R.id.img_portrait){
                Bundle bundle = new Bundle();
                bundle.putString("user_id", list.get(i).id);
                startIntent(PersonalInformationAct.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break ;
            case R.id.img_search:
            case R.id.tv_search:
                // TextUtils.isEmpty only rejects null or zero length, so a keyword made of spaces
                // still goes to the presenter.
                if(TextUtils.isEmpty(et_search.getText().toString())){
                    Notification.showToastMsg("请输入搜索关键字") ;
                    return;
                }
                keyword = et_search.getText().toString() ;
                createDlg();
                presenter.searchUser(keyword);
                break ;
        }
    }

    @Override
    public void startAct(Class<?> aClass, Bundle bundle) {

    }

    /**
     * Each call replaces the whole list, so an empty result clears the rows shown before.
     */
    @Override
    public void searchUser(ArrayList<UserDataEntity> list) {
        // The list is refilled on the UI thread, together with the adapter refresh, so the adapter
        // never sees it change between layouts.
        runOnUiThread(() -> {
            this.list.clear();
            this.list.addAll(list);
            closeDlg() ;
            searchUsersAdapter.notifyDataSetChanged();
        });
    }

    /**
     * On failure only the dialog closes, and the previous results stay on screen.
     */
    @Override
    public void onError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeDlg();
            }
        });
    }
}
