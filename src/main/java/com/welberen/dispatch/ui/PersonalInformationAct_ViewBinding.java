/*
 * Connects each @BindView field of PersonalInformationAct to its view in a given root and casts it
 * to the field's declared type. unbind sets all those fields back to null. The assignments work
 * because the fields are package-private and this class sits in the same package.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class PersonalInformationAct_ViewBinding implements Unbinder {
    private PersonalInformationAct target;

    public PersonalInformationAct_ViewBinding(PersonalInformationAct target) {
        // With no root given, the activity window's decor view is searched, so every id in the
        // inflated layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInformationAct_ViewBinding(PersonalInformationAct target, View source) {
        this.target = target;
        // A view that is absent or of a different type makes the lookup fail. The quoted field
        // name identifies which binding failed.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", CircleImageView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
        target.tv_origin_group = Utils.findRequiredViewAsType(source, R.id.tv_origin_group, "field 'tv_origin_group'", TextView.class);
        target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
        target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
        target.tv_video_send = Utils.findRequiredViewAsType(source, R.id.tv_video_send, "field 'tv_video_send'", TextView.class);
        target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
        target.img_max = Utils.findRequiredViewAsType(source, R.id.img_max, "field 'img_max'", ImageView.class);
        target.tv_danwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tv_danwei'", TextView.class);
        target.rl_paidan = Utils.findRequiredViewAsType(source, R.id.rl_paidan, "field 'rl_paidan'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PersonalInformationAct target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;
        target.rl_title = null;
        target.img_black = null;
        target.tv_nickname = null;
        target.img_portrait = null;
        target.tv_mobile = null;
        target.tv_role_name = null;
        target.tv_origin_group = null;
        target.tv_group_name = null;
        target.tv_send = null;
        target.ll_send = null;
        target.tv_video_send = null;
        target.rl_image = null;
        target.img_max = null;
        target.tv_danwei= null;
        target.rl_paidan= null;
    }
}
