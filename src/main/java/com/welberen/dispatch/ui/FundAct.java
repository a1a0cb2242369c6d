/*
 * Shows the current user's fund page. The header first fills from the locally cached user.
 * FundPresenter.preApplyFunds then fetches a FundEntity, which comes back in
 * preApplyFunds(FundEntity); that callback overwrites the header and shows the progress bars the
 * user may view. The received entity is kept in a field and gates the two apply rows in onClick,
 * so taps before the response arrives only show a toast. The four rows start
 * FinancialPerformanceAct or PerformanceDataAct with a parent_type extra of "1" for the benefit
 * branch or "2" for the related branch.
 */
package com.welberen.dispatch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.FundContract;
import com.welberen.dispatch.entity.FundEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.prsenter.FundPresenter;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class FundAct extends BaseActivity implements View.OnClickListener, FundContract.View {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_state)
    ImageView img_state;
    @BindView(R.id.img_portrait)
    CircleImageView img_portrait;
    @BindView(R.id.rl_benefit_the_people)
    RelativeLayout rl_benefit_the_people;
    @BindView(R.id.rl_be_related_to)
    RelativeLayout rl_be_related_to;
    @BindView(R.id.tv_role_name)
    TextView tv_role_name;
    @BindView(R.id.rl_benefit_the_people_view)
    RelativeLayout rl_benefit_the_people_view;
    @BindView(R.id.rl_be_related_to_view)
    RelativeLayout rl_be_related_to_view;
    @BindView(R.id.view_benefit)
    View view_benefit;
    @BindView(R.id.view_related)
    View view_related;
    @BindView(R.id.tv_benefit)
    TextView tv_benefit;
    @BindView(R.id.tv_related)
    TextView tv_related;

    /**
     * Null until the presenter delivers preApplyFunds; onClick treats null the same as having no
     * apply right.
     */
    private FundEntity entity;
    private FundPresenter presenter;

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // @BindView id in the window's decor view and a missing required view makes it throw.
        setContentView(R.layout.activity_fund);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("FundAct");
        //设置透明状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //将状态栏变成黑色字体
        StatusBarUtil.StatusBarLightMode(this, true);
        // Pushes the title bar down by the status bar height, since the translucent status bar set
        // above lets content draw underneath it.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        UserEntity userEntity = UserEntity.getCurUser();
        tv_name.setText(userEntity.nickname);
        // Only status 1 gets the on-duty icon; every other value shows the leave icon.
        if (userEntity.status == 1) {//在职
            img_state.setImageResource(R.drawable.ic_on_duty);
        } else {//请假
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
        }

        // The placeholder shows until the avatar arrives; caching ALL keeps the image on disk, so
        // preApplyFunds can reuse it if it reloads the same URL.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_img)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(userEntity.avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(img_portrait);

        // The fetch starts after the header is filled, so the cached values stay visible until the
        // response replaces them.
        presenter = new FundPresenter(this);
        presenter.preApplyFunds();
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        rl_benefit_the_people.setOnClickListener(this);
        rl_be_related_to.setOnClickListener(this);
        rl_benefit_the_people_view.setOnClickListener(this);
        rl_be_related_to_view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new Bundle per click; only the four row cases put parent_type into it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.rl_benefit_the_people://利益申请
                // Both checks are needed: entity is null before the response arrives, and a flag
                // other than 1 means no apply right; both give the same toast.
                if (entity != null && entity.benefit_apply_auth == 1) {
                    bundle.putString("parent_type", "1");
                    startIntent(FinancialPerformanceAct.class, bundle);
                } else {
                    Notification.showToastMsg("无权申请");
                }
                break;
            case R.id.rl_be_related_to://关系申请
                if (entity != null && entity.relate_apply_auth == 1) {
                    bundle.putString("parent_type", "2");
                    startIntent(FinancialPerformanceAct.class, bundle);
                } else {
                    Notification.showToastMsg("无权申请");
                }
                break;
            // No permission check here; preApplyFunds sets these rows VISIBLE only when the
            // matching view flag is 1.
            case R.id.rl_benefit_the_people_view://利益查看
                bundle.putString("parent_type", "1");
                startIntent(PerformanceDataAct.class,bundle);
                break;
            case R.id.rl_be_related_to_view://关系查看
                bundle.putString("parent_type", "2");
                startIntent(PerformanceDataAct.class,bundle);
                break;
        }
    }

    @Override
    public void preApplyFunds(FundEntity entity) {
        // Stored before posting, so onClick sees the new permissions as soon as this returns, even
        // if the UI runnable has not run yet.
        this.entity = entity;
        // The callback may arrive off the main thread, so every view change is posted to the UI
        // thread; when already on it, runOnUiThread runs the block at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_name.setText(entity.nickname);
                tv_role_name.setText(entity.role_name);

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_default_img)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(FundAct.this)
                        .load(entity.avatar)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(img_portrait);

                if (entity.benefit_view_auth == 1) {
                    rl_benefit_the_people_view.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_benefit.getLayoutParams();
                    // The bar is 168 dp at 100%: a rate of 50 gives 168 × 50 / 100 = 84 dp, which
                    // dip2px converts to pixels.
                    layoutParams.width = CommonUtils.dip2px((float) ((168.0 * entity.benefit_rate) / 100.0));
                    view_benefit.setLayoutParams(layoutParams);
                    tv_benefit.setText(entity.benefit_rate + "%");

                    // The label is widened to the bar only when the bar exceeds 50 dp, that is a
                    // rate above about 29.8; at rate 25 the bar is 42 dp and the label keeps its
                    // layout width.
                    if ((168.0 * entity.benefit_rate) / 100.0 > 50) {
                        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) tv_benefit.getLayoutParams();
                        labelParams.width = CommonUtils.dip2px((float) ((168.0 * entity.benefit_rate) / 100.0));
                        tv_benefit.setLayoutParams(labelParams);
                    }
                }

                // Same sizing and label rule as the benefit bar, driven by relate_rate and the
                // related views.
                if (entity.relate_view_auth == 1) {
                    rl_be_related_to_view.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_related.getLayoutParams();
                    layoutParams.width = CommonUtils.dip2px((float) ((168.0 * entity.relate_rate) / 100.0));
                    view_related.setLayoutParams(layoutParams);
                    tv_related.setText(entity.relate_rate + "%");

                    if ((168.0 * entity.relate_rate) / 100.0 > 50) {
                        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) tv_related.getLayoutParams();
                        labelParams.width = CommonUtils.dip2px((float) ((168.0 * entity.relate_rate) / 100.0));
                        tv_related.setLayoutParams(labelParams);
                    }
                }
            }
        });
    }

    @Override
    public void startAct(Class<?> classAct, Bundle bundle) {

    }
}
