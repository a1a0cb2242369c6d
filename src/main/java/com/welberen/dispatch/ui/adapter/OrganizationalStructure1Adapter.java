/*
 * Feeds a nested ExpandableListView in one of two modes, fixed by which constructor is used. With
 * a CountryGroupEntity, each group row is one user from its userDataList and no group has
 * children. With a TownEntity, each group row is a role group's title and its children are that
 * group's users. Every data method tests countryGroup first, so country mode wins and town mode
 * needs a non-null town. Group rows share one layout holding both a title block and a user block,
 * toggled per mode, while child rows use a second layout; tapping a user's send label opens a
 * one-to-one chat and tapping the avatar opens that user's profile.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.CountryGroupEntity;
import com.welberen.dispatch.entity.RoleGroupEntity;
import com.welberen.dispatch.entity.TownEntity;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.ui.PersonalInformationAct;
import com.welberen.dispatch.ui.widgit.CircleImageView;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

public class OrganizationalStructure1Adapter extends BaseExpandableListAdapter {

    /**
     * Set by the first constructor; when non-null it selects the flat user-list mode in every
     * method below.
     */
    private CountryGroupEntity countryGroup;
    /**
     * Set by the second constructor and read only when countryGroup is null.
     */
    private TownEntity town;

    public OrganizationalStructure1Adapter(CountryGroupEntity countryGroup) {
        this.countryGroup = countryGroup;
    }

    public OrganizationalStructure1Adapter(TownEntity town) {
        this.town = town;
    }

    @Override
    public int getGroupCount() {
        // Country mode counts users and town mode counts role groups; e.g. a town with 3 role
        // groups yields 3 group rows.
        return countryGroup != null ? countryGroup.userDataList.size() : town.roleGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Users are the group rows in country mode, so they never have children; in town mode the
        // children are the users of the role group at this position.
        return countryGroup != null ? 0 : town.roleGroupList.get(groupPosition).userDataList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns a UserDataEntity in country mode and a RoleGroupEntity in town mode;
        // getGroupView casts by the same countryGroup test.
        return countryGroup != null ? countryGroup.userDataList.get(groupPosition) : town.roleGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Null in country mode, which the list does not request because getChildrenCount returns 0
        // there.
        return countryGroup != null ? null : town.roleGroupList.get(groupPosition).userDataList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so they shift whenever the lists change, which matches
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; e.g. the first child of every role group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        // Recycled rows arrive here with the previous row's state, so each branch below must set
        // every view state it relies on or old values remain visible.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_organizational_structure1, parent, false);
        } else {
            view = convertView;
        }
        TextView childGroupTextView = view.findViewById(R.id.childGroupTextView);

        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_style = view.findViewById(R.id.tv_style);
        CircleImageView img_portrait = view.findViewById(R.id.img_portrait);
        ImageView img_state = view.findViewById(R.id.img_state);
        TextView tv_role_name = view.findViewById(R.id.tv_role_name);
        ImageView arrowImageView = view.findViewById(R.id.arrowImageView);
        RelativeLayout rl_title = view.findViewById(R.id.rl_title);
        RelativeLayout rl_info = view.findViewById(R.id.rl_info);
        TextView tv_send = view.findViewById(R.id.tv_send);
        // Country mode: the row is a user, so the title block is hidden and the user block is
        // shown.
        if (countryGroup != null) {
            rl_title.setVisibility(View.GONE);
            rl_info.setVisibility(View.VISIBLE);
            UserDataEntity entity = (UserDataEntity) getGroup(groupPosition);
            childGroupTextView.setText(entity.nickname);
            tv_name.setText(entity.nickname);
            // INVISIBLE rather than GONE keeps the role label's space, so rows with and without a
            // role stay aligned.
            if (TextUtils.isEmpty(entity.role_name)) {
                tv_role_name.setVisibility(View.INVISIBLE);
            } else {
                tv_role_name.setVisibility(View.VISIBLE);
            }
            tv_role_name.setText(entity.role_name);
            // Only a status value of exactly "1" shows the on-duty icon and any other value shows
            // the leave icon; statusEntity and its value must be non-null here.
            if (entity.statusEntity.value.equals("1")) {
                img_state.setImageResource(R.drawable.ic_on_duty);
            } else {
                img_state.setImageResource(R.drawable.ic_ask_for_leave);
            }
            // Loads the avatar into the circular view, and Glide shows the default image if the
            // load fails.
            Glide.with(TUILogin.getAppContext()).load(entity.avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(img_portrait);
            // The clock tag shows only when it has a name; its color string goes through
            // Color.parseColor, which accepts a form such as "#FF8800" and throws
            // IllegalArgumentException for text it cannot parse.
            if (TextUtils.isEmpty(entity.clockTag.name)) {
                tv_style.setVisibility(View.GONE);
            } else {
                tv_style.setVisibility(View.VISIBLE);
                tv_style.setText(entity.clockTag.name);
                tv_style.setBackgroundColor(Color.parseColor(entity.clockTag.color));
            }
            // Listeners are set on every bind, replacing the previous row's, so a recycled row
            // always acts on the user it now shows.
            tv_send.setOnClickListener(v -> {
                // Opens the chat with chatType 1, this user's id as chatId and the signed-in
                // user's id as userMyId; FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                // started from the application context rather than from an Activity.
                Intent intent = new Intent(AppApplication.getInstance(), TUIC2CChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("chatId", entity.id);
                intent.putExtra("userMyId", UserEntity.getCurUser().id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getInstance().startActivity(intent);
            });
            img_portrait.setOnClickListener(v -> {
                Intent intent = new Intent(AppApplication.getInstance(), PersonalInformationAct.class);
                intent.putExtra("user_id", entity.id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getInstance().startActivity(intent);
            });
        } else {
            // Town mode: the row is a role-group header, so only the title block is visible, and
            // the user-block views are reset to defaults so a recycled user row leaves no role or
            // status behind.
            rl_title.setVisibility(View.VISIBLE);
            rl_info.setVisibility(View.GONE);
            RoleGroupEntity entity = (RoleGroupEntity) getGroup(groupPosition);
            childGroupTextView.setText(entity.framework_label);
            tv_name.setText(entity.framework_label);
            tv_role_name.setVisibility(View.INVISIBLE);
            tv_role_name.setText("");
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
            img_portrait.setImageResource(R.drawable.ic_default_img);
        }
        // 根据是否有子组来决定是否显示展开/折叠图标
        if (getChildrenCount(groupPosition) > 0) {
            arrowImageView.setVisibility(View.VISIBLE);
            if (isExpanded) {
                arrowImageView.setImageResource(R.drawable.ic_expand);
            } else {
                arrowImageView.setImageResource(R.drawable.ic_close);
            }
        } else {
            // Reached for every country-mode row and for a role group with no users.
            arrowImageView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Called only in town mode; it binds one user of the role group by the same rules as a
     * country-mode group row, without the header toggling.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_organizational_structure2, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_style = convertView.findViewById(R.id.tv_style);
        CircleImageView img_portrait = convertView.findViewById(R.id.img_portrait);
        ImageView img_state = convertView.findViewById(R.id.img_state);
        TextView tv_role_name = convertView.findViewById(R.id.tv_role_name);
        TextView tv_send = convertView.findViewById(R.id.tv_send);
        // The cast holds only in town mode, where getChild returns a UserDataEntity.
        UserDataEntity entity = (UserDataEntity) getChild(groupPosition, childPosition);
        tv_name.setText(entity.nickname);
        if (TextUtils.isEmpty(entity.clockTag.name)) {
            tv_style.setVisibility(View.GONE);
        } else {
            tv_style.setVisibility(View.VISIBLE);
            tv_style.setText(entity.clockTag.name);
            tv_style.setBackgroundColor(Color.parseColor(entity.clockTag.color));
        }
        if (TextUtils.isEmpty(entity.role_name)) {
            tv_role_name.setVisibility(View.INVISIBLE);
        } else {
            tv_role_name.setVisibility(View.VISIBLE);
        }
        tv_role_name.setText(entity.role_name);
        if (entity.statusEntity.value.equals("1")) {
            img_state.setImageResource(R.drawable.ic_on_duty);
        } else {
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
        }
        // Same chat launch as the group row: chatType 1, this user as chatId and the signed-in
        // user as userMyId.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppApplication.getInstance(), TUIC2CChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("chatId", entity.id);
                intent.putExtra("userMyId", UserEntity.getCurUser().id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getInstance().startActivity(intent);
            }
        });

        img_portrait.setOnClickListener(v -> {
            Intent intent = new Intent(AppApplication.getInstance(), PersonalInformationAct.class);
            intent.putExtra("user_id", entity.id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppApplication.getInstance().startActivity(intent);
        });
        // A failed avatar load falls back to the default image.
        Glide.with(TUILogin.getAppContext()).load(entity.avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(img_portrait);
        return convertView;
    }

    /**
     * Returning true lets the list deliver child click events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
