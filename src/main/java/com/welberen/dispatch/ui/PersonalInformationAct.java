/*
 * Shows another user's profile and lets the viewer message or call that user. setView reads
 * user_id from the launch extras and asks LoginModel.searchUser for the profile. The reply is
 * parsed into the shared entity, and the labels and both avatar images are filled on the UI
 * thread. onClick opens a chat with that user, closes the screen, places a phone call once
 * permission is granted, or shows and hides a full-size avatar overlay. onBackPressed closes that
 * overlay before it lets the screen go.
 */
package com.welberen.dispatch.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.utils.PermissionUtils;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.PersonalInformationEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.LoginModel;
import com.welberen.dispatch.ui.widgit.CircleImageView;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.json.JSONException;

public class PersonalInformationAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;//标题布局
    @BindView(R.id.img_black)
    ImageView img_black;//返回键
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;//姓名
    @BindView(R.id.img_portrait)
    CircleImageView img_portrait;//头像
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;//电话
    @BindView(R.id.tv_role_name)
    TextView tv_role_name;//职位
    @BindView(R.id.tv_origin_group)
    TextView tv_origin_group;//单位
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;//部门
    @BindView(R.id.tv_send)
    TextView tv_send;//发送
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.tv_video_send)
    TextView tv_video_send;//打电话
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;//查看大图
    @BindView(R.id.img_max)
    ImageView img_max;//大图展示
    @BindView(R.id.tv_danwei)
    TextView tv_danwei;
    @BindView(R.id.rl_paidan)
    RelativeLayout rl_paidan;

    /**
     * Comes from the "user_id" extra and serves as the chat target in onClick; it stays null when
     * the launch intent carries no extras.
     */
    private String user_id;
    /**
     * Created up front so the call handler can read entity.mobile before the lookup returns.
     * fromJson fills it in place when the reply arrives.
     */
    private PersonalInformationEntity entity = new PersonalInformationEntity();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_information);
        // Must follow setContentView, because the @BindView fields are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("PersonalInformationAct");
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.StatusBarLightMode(this, true);
        // The status bar is made translucent above, so the title bar is pushed down by its height
        // to keep it from drawing underneath.
        rl_title.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user_id = bundle.getString("user_id");
            // On one's own profile the ll_send row is hidden.
            if (user_id.equals(UserEntity.getCurUser().id)) {
                ll_send.setVisibility(View.GONE);
            }
            LoginModel loginModel = new LoginModel();
            // The reply is parsed on whatever thread delivers it, and views are touched only
            // inside runOnUiThread.
            loginModel.searchUser(user_id, new OnRequestChangeListener<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        entity.fromJson(s);
                        runOnUiThread(() -> {
                            tv_nickname.setText(entity.nickname);
                            tv_mobile.setText(entity.mobile);
                            tv_role_name.setText(entity.roleEntity.role_name);
                            tv_origin_group.setText(entity.origin_group);
                            tv_group_name.setText(entity.group_name);
                            // TextUtils.isEmpty treats both null and "" as empty, so the rl_paidan
                            // row shows only when send_group has text.
                            if (TextUtils.isEmpty(entity.send_group)) {
                                rl_paidan.setVisibility(View.GONE);
                            } else {
                                rl_paidan.setVisibility(View.VISIBLE);
                            }
                            tv_danwei.setText(entity.send_group);
                            // The application context ties the load to the app rather than to this
                            // screen. If the load fails, ic_default_img is shown.
                            Glide.with(TUILogin.getAppContext()).load(entity.avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(img_portrait);
                            // The same avatar also goes into the full-size image, so the overlay
                            // is ready before anyone taps the portrait.
                            Glide.with(TUILogin.getAppContext()).load(entity.avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(img_max);
                            Log.e("debugTTL", "当前头像：" + entity.avatar);
                        });
                    } catch (JSONException e) {
                        // A response that fails to parse leaves the labels as they are.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    @Override
    protected void setListener() {
        tv_send.setOnClickListener(this);//发送
        img_black.setOnClickListener(this);//返回
        tv_video_send.setOnClickListener(this);//打电话
        rl_image.setOnClickListener(this);//查看大图
        img_portrait.setOnClickListener(this);//查看大图
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_send://发送
                intent = new Intent(AppApplication.getInstance(), TUIC2CChatActivity.class);
                // The chat screen gets chat type 1, the viewed user as chatId, and the signed-in
                // user's id as userMyId.
                intent.putExtra("chatType", 1);
                intent.putExtra("chatId", user_id);
                intent.putExtra("userMyId", UserEntity.getCurUser().id);
                startActivity(intent);
                break;
            case R.id.img_black://返回
                finish();
                break;
            case R.id.tv_video_send://打电话
                // The call is placed only from the permission callback's onSuccess. onError does
                // nothing.
                AppApplication.permissionUtils.setPermissionDH(this, new PermissionUtils.OnButtonListener() {
                    @Override
                    public void onSuccess() {
                        String mobile = entity.mobile;
                        // No number is known until the lookup has returned it.
                        if (TextUtils.isEmpty(mobile)) {
                            return;
                        }
                        // ACTION_CALL dials straight away instead of opening the dialer, which is
                        // why the permission step comes first.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + mobile);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void onError() {

                    }
                });
                break;
            case R.id.rl_image://查看大图
                // Tapping the overlay hides it, and tapping the portrait at 177 shows it.
                rl_image.setVisibility(View.GONE);
                break;
            case R.id.img_portrait://查看大图
                rl_image.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open overlay. Only a press with no overlay leaves the
        // screen.
        if (rl_image.getVisibility() == View.VISIBLE) {
            rl_image.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
