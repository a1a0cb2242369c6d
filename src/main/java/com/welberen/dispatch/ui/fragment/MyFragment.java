/*
 * Shows the signed-in user's profile page. setView fills the name, duty icon, role name and avatar
 * from UserEntity.getCurUser() and AppApplication, then asks HomePresenter for the homepage
 * figures. Those figures arrive later through homepage() and are written into the stat text views
 * on the UI thread. setListener routes clicks on eight views to onClick, which opens the matching
 * screen or shows a confirmation dialog that calls LoginModel.logoff and posts a LoginOutBean on
 * EventBus when it succeeds. Every view field stays null until initView binds it, so setView and
 * setListener rely on it having run first.
 */
package com.welberen.dispatch.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.welberen.commont.base.BaseFragment;
import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.contract.HomeContract;
import com.welberen.dispatch.entity.ClockCenterEntity;
import com.welberen.dispatch.entity.HomepageEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.LoginModel;
import com.welberen.dispatch.prsenter.HomePresenter;
import com.welberen.dispatch.ui.CollectAct;
import com.welberen.dispatch.ui.ComplaintAct;
import com.welberen.dispatch.ui.PersonalInformationAct;
import com.welberen.dispatch.ui.SettingAct;
import com.welberen.dispatch.ui.WebAct;
import com.welberen.dispatch.ui.dialog.TipsDialog;
import com.welberen.dispatch.ui.widgit.CircleImageView;
import com.tencent.qcloud.tuikit.tuichat.bean.LoginOutBean;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseFragment implements View.OnClickListener, HomeContract.View {

    @BindView(R.id.rl_collect_materials)
    RelativeLayout rl_collect_materials;
    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rl_privacy_policy;
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_state)
    ImageView img_state;
    @BindView(R.id.img_portrait)
    CircleImageView img_portrait;
    @BindView(R.id.tv_role_name)
    TextView tv_role_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_vacation)
    TextView tv_vacation;
    @BindView(R.id.tv_reporting)
    TextView tv_reporting;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_leader)
    TextView tv_leader;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rl_user_agreement;
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.tv_group)
    TextView tv_group;
    public HomePresenter presenter;
    /**
     * Holds the most recent response passed to homepage(), and stays null until the first one
     * arrives.
     */
    public HomepageEntity entity;

    @Override
    protected View initView(ViewGroup viewGroup) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment framework, not here.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_my, viewGroup, false);
        // Binding must happen before the view is returned, since every @BindView field is null
        // until then.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void setView() {
        UserEntity curUser = UserEntity.getCurUser();

        tv_name.setText(curUser.nickname);
        // Only status 1 shows the on-duty icon, and any other value, including unknown ones, shows
        // the leave icon.
        if (curUser.status == 1) {
            img_state.setImageResource(R.drawable.ic_on_duty);
        } else {
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
        }
        // A missing role_name entry falls back to the empty default, so the label is blank rather
        // than failing.
        tv_role_name.setText(AppApplication.get("role_name", ""));
        // The placeholder is shown until the avatar loads, and DiskCacheStrategy.ALL keeps both
        // the fetched and the cropped image on disk for later visits.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_img)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(requireContext())
                .load(curUser.avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(img_portrait);

        // A new presenter is created on each setView call, and its homepage result comes back
        // asynchronously through homepage() below.
        presenter = new HomePresenter(this);
        presenter.homepage(UserEntity.getCurUser().id);
    }

    @Override
    protected void setListener() {
        rl_collect_materials.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_privacy_policy.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        tv_login_out.setOnClickListener(this);
        rl_user_agreement.setOnClickListener(this);
        img_setting.setOnClickListener(this);
        img_portrait.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The role name is read again on every resume, so a value stored while another screen was
        // in front shows up on return.
        tv_role_name.setText(AppApplication.get("role_name", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // One bundle is shared by all cases, and only the three web entries fill it, each passing
        // its page address under the key "url".
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_portrait:
                // The user's own id travels as the user_id extra so the detail screen knows which
                // profile to open.
                Intent intent = new Intent(AppApplication.getInstance(), PersonalInformationAct.class);
                intent.putExtra("user_id", UserEntity.getCurUser().id);
                startActivity(intent);
                break;
            case R.id.img_setting:
                startIntent(SettingAct.class);
                break;
            case R.id.rl_user_agreement:
                bundle.putString("url", "http://dispatch.example/wap/index/agreement?type=service");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.rl_collect_materials:
                startIntent(CollectAct.class);
                break;
            case R.id.rl_feedback:
                startIntent(ComplaintAct.class);
                break;
            case R.id.rl_privacy_policy:
                bundle.putString("url", "http://dispatch.example/wap/index/agreement?type=privacy");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.rl_about_us:
                bundle.putString("url", "http://dispatch.example/wap/index/agreement?type=about_us");
                startIntent(WebAct.class, bundle);
                break;
            case R.id.tv_login_out:
                // Logout has two steps: the user must confirm in this dialog before any request is
                // sent.
                TipsDialog tipsDialog = new TipsDialog(getActivity());
                tipsDialog.setContent("确定退出当前账号？");
                tipsDialog.setOnButtonClickChangeListenr(new BaseDialog.OnButtonClickChangeListener() {
                    @Override
                    public void onClickSure() {
                        // The confirmation dialog is closed and a loading dialog is opened before
                        // the request, because the logoff call finishes asynchronously.
                        tipsDialog.dismissDialog();
                        createDlg();
                        // Every outcome closes the loading dialog, but only success shows a toast
                        // and broadcasts the logout. On failure or error the user stays signed in
                        // and sees no message.
                        new LoginModel().logoff(new OnRequestChangeListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                closeDlg();
                                Notification.showToastMsg("退出成功");
                                // The bean carries the text login_out and is posted to whichever
                                // EventBus subscribers handle LoginOutBean.
                                LoginOutBean loginOutBean = new LoginOutBean();
                                loginOutBean.setDraftText("login_out");
                                EventBus.getDefault().post(loginOutBean);
                            }

                            @Override
                            public void onFailure() {
                                closeDlg();
                            }

                            @Override
                            public void onError(String error) {
                                closeDlg();
                            }
                        });
                    }

                    @Override
                    public void onClickCancel() {
                        // Cancel only dismisses the dialog, so nothing is sent.
                        tipsDialog.dismissDialog();
                    }

                    @Override
                    public void onClickNeutral() {

                    }
                });
                tipsDialog.showDialog();

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        PictureSelector.obtainMultipleResult(data);
    }

    @Override
    public void clock() {

    }

    @Override
    public void clockCenter(ClockCenterEntity entity) {

    }

    @Override
    public void homepage(HomepageEntity entity) {
        this.entity = entity;
        // The presenter may call back off the main thread, so view updates are posted to the UI
        // thread. The fragment must still be attached, because requireActivity throws
        // IllegalStateException otherwise.
        requireActivity().runOnUiThread(() -> {
            tv_money.setText(entity.allowance);
            // Three leave counts are joined with slashes in out/total/over order, for example 2,
            // 10 and 1 give "2/10/1".
            tv_vacation.setText(entity.year_leave_out_days + "/" + entity.year_leave_days + "/" + entity.year_over_leave_days);
            tv_reporting.setText(entity.record_days);
            // birthdayEntity must be non-null here, and the age is followed by the 岁 suffix, so 30
            // displays as 30岁.
            tv_age.setText(entity.birthdayEntity.age + "岁");
            tv_time.setText(entity.create_time);
            tv_leader.setText(entity.direct_leader);
            tv_group.setText(entity.origin_group);
        });
    }

    @Override
    public void startAct(Class<?> cls, Bundle bundle) {

    }

    @Override
    public void onError(String error) {
    }

}
