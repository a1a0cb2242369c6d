/*
 * Feeds an expandable list from one of two sources, chosen by which constructor was used. With a
 * CountryGroupEntity, every group row is a user and has no children. With a TownEntity, each group
 * row is a role group whose children are users. Each data method checks countryEntity first and
 * falls back to townEntity. The row builders load avatars through Glide and attach click handlers
 * that open a profile screen, start a one-to-one video call, or flip a user's isCheck flag and
 * redraw the list.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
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
import com.welberen.dispatch.ui.VideoCallingAct;
import com.welberen.dispatch.ui.widgit.CircleImageView;
import com.tencent.qcloud.tuicore.TUILogin;

public class ExpandableCustomAdapter extends BaseExpandableListAdapter {
    /**
     * Set only by the first constructor; when non-null it selects the flat user-list mode in every
     * method below.
     */
    private CountryGroupEntity countryEntity;
    /**
     * Set only by the second constructor and read whenever countryEntity is null, so it must be
     * non-null in that case because every fallback branch dereferences it.
     */
    private TownEntity townEntity;

    public ExpandableCustomAdapter(CountryGroupEntity entity) {
        this.countryEntity = entity;
    }

    public ExpandableCustomAdapter(TownEntity entity) {
        this.townEntity = entity;
    }

    @Override
    public int getGroupCount() {
        // In country mode the groups are the users themselves; in town mode they are the role
        // groups.
        if (countryEntity != null) {
            return countryEntity.userDataList.size();
        } else {
            return townEntity.roleGroupList.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (countryEntity != null) {
            // Country users are leaves, so the list never asks for child rows and the null from
            // getChild is not reached.
            return 0;
        } else {
            // Example: a town whose third role group holds 4 users reports 4 for groupPosition 2.
            return townEntity.roleGroupList.get(groupPosition).userDataList.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (countryEntity != null) {
            return countryEntity.userDataList.get(groupPosition);
        } else {
            return townEntity.roleGroupList.get(groupPosition);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (countryEntity != null) {
            return null;
        } else {
            return townEntity.roleGroupList.get(groupPosition).userDataList.get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs restart at 0 in every group, which fits with hasStableIds reporting false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is passed in, so both branches below set the shared
        // views' visibility and images, so a reused row does not keep the other mode's look.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_group_item_layout, parent, false);
        }

        TextView childGroupTextView = convertView.findViewById(R.id.childGroupTextView);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        CircleImageView img_portrait = convertView.findViewById(R.id.img_portrait);
        ImageView img_state = convertView.findViewById(R.id.img_state);
        TextView tv_role_name = convertView.findViewById(R.id.tv_role_name);
        ImageView img_check = convertView.findViewById(R.id.img_check);
        ImageView arrowImageView = convertView.findViewById(R.id.arrowImageView);
        RelativeLayout rl_title = convertView.findViewById(R.id.rl_title);
        RelativeLayout rl_info = convertView.findViewById(R.id.rl_info);
        TextView tv_send_video = convertView.findViewById(R.id.tv_send_video);
        // Country mode shows the user info block and hides the title block; town mode does the
        // reverse.
        if (countryEntity != null) {
            rl_title.setVisibility(View.GONE);
            rl_info.setVisibility(View.VISIBLE);
            UserDataEntity entity = (UserDataEntity) getGroup(groupPosition);
            childGroupTextView.setText(entity.nickname);
            tv_name.setText(entity.nickname);
            // An empty or null role name uses INVISIBLE rather than GONE, so the label keeps its
            // space and the row layout does not shift.
            if (TextUtils.isEmpty(entity.role_name)) {
                tv_role_name.setVisibility(View.INVISIBLE);
            } else {
                tv_role_name.setVisibility(View.VISIBLE);
            }
            tv_role_name.setText(entity.role_name);
            // isCheck 1 means selected; any other value shows the unselected image.
            if (entity.isCheck == 1) {
                img_check.setImageResource(R.drawable.ic_selected);
            } else {
                img_check.setImageResource(R.drawable.ic_cancellation);
            }
            // Status value "1" shows the on-duty icon and any other value shows the leave icon;
            // statusEntity and its value must be non-null here.
            if (entity.statusEntity.value.equals("1")) {
                img_state.setImageResource(R.drawable.ic_on_duty);
            } else {
                img_state.setImageResource(R.drawable.ic_ask_for_leave);
            }
            // Glide is tied to the application context from TUILogin rather than the row's
            // context, and shows the default image if the avatar fails to load.
            Glide.with(TUILogin.getAppContext()).load(entity.avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(img_portrait);
            // The listener captures the entity of this bind, so after the row is reused a click
            // acts on the user currently shown.
            img_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppApplication.getInstance(), PersonalInformationAct.class);
                    intent.putExtra("user_id", entity.id);
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppApplication.getInstance().startActivity(intent);
                }
            });
            img_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips between 0 and 1, with any non-zero value becoming 0. The flag lives
                    // only on the entity, and notifyDataSetChanged redraws rows so the checkbox
                    // image follows it.
                    if (entity.isCheck == 0) {
                        entity.isCheck = 1;
                    } else {
                        entity.isCheck = 0;
                    }
                    notifyDataSetChanged();
                }
            });
            tv_send_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppApplication.getInstance(), VideoCallingAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", UserEntity.getCurUser().id);  //自己用户ID
                    bundle.putString("userId", entity.id);   //对方用户ID
                    bundle.putString("type", "one_to_one");  //单聊
                    bundle.putString("event_type", "call");  //单聊呼叫
                    intent.putExtras(bundle);
                    // CLEAR_TOP removes activities stacked above an existing VideoCallingAct in
                    // its task, and NEW_TASK allows the start from the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppApplication.getInstance().startActivity(intent);
                }
            });
        } else {
            rl_title.setVisibility(View.VISIBLE);
            rl_info.setVisibility(View.GONE);
            // Role groups carry only a label, so the user-specific views are reset to fixed
            // placeholders.
            RoleGroupEntity entity = (RoleGroupEntity) getGroup(groupPosition);
            childGroupTextView.setText(entity.framework_label);
            tv_name.setText(entity.framework_label);
            tv_role_name.setVisibility(View.INVISIBLE);
            tv_role_name.setText("");
            img_check.setImageResource(R.drawable.ic_cancellation);
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
            img_portrait.setImageResource(R.drawable.ic_default_img);
        }
        // The arrow shows only for groups with children, which means town role groups with at
        // least one user; expanded and collapsed states pick different images.
        if (getChildrenCount(groupPosition) > 0) {
            arrowImageView.setVisibility(View.VISIBLE);
            if (isExpanded) {
                arrowImageView.setImageResource(R.drawable.ic_expand);
            } else {
                arrowImageView.setImageResource(R.drawable.ic_close);
            }
        } else {
            arrowImageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Children use their own leaf layout, reused the same way as group rows.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaf_child_item_layout, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        CircleImageView img_portrait = convertView.findViewById(R.id.img_portrait);
        ImageView img_state = convertView.findViewById(R.id.img_state);
        TextView tv_role_name = convertView.findViewById(R.id.tv_role_name);
        ImageView img_check = convertView.findViewById(R.id.img_check);
        TextView tv_send_video = convertView.findViewById(R.id.tv_send_video);
        // This method runs only in town mode, because country groups report no children.
        UserDataEntity entity = (UserDataEntity) getChild(groupPosition, childPosition);
        tv_name.setText(entity.nickname);
        if (entity.isCheck == 1) {
            img_check.setImageResource(R.drawable.ic_selected);
        } else {
            img_check.setImageResource(R.drawable.ic_cancellation);
        }
        if (TextUtils.isEmpty(entity.role_name)) {
            tv_role_name.setVisibility(View.INVISIBLE);
        } else {
            tv_role_name.setVisibility(View.VISIBLE);
        }
        tv_role_name.setText(entity.role_name);
        // Same duty-status rule as the group rows; statusEntity must be non-null.
        if (entity.statusEntity.value.equals("1")) {
            img_state.setImageResource(R.drawable.ic_on_duty);
        } else {
            img_state.setImageResource(R.drawable.ic_ask_for_leave);
        }
        Glide.with(TUILogin.getAppContext()).load(entity.avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(img_portrait);
        img_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppApplication.getInstance(), PersonalInformationAct.class);
                intent.putExtra("user_id", entity.id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getInstance().startActivity(intent);
            }
        });
        // Same 0/1 toggle as the group rows. The full adapter refresh also redraws group rows.
        img_check.setOnClickListener(v -> {
            if (entity.isCheck == 0) {
                entity.isCheck = 1;
            } else {
                entity.isCheck = 0;
            }
            notifyDataSetChanged();
        });
        tv_send_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppApplication.getInstance(), VideoCallingAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomId", UserEntity.getCurUser().id);  //自己用户ID
                bundle.putString("userId", entity.id);   //对方用户ID
                bundle.putString("type", "one_to_one");  //单聊
                bundle.putString("event_type", "call");  //单聊呼叫
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getInstance().startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report selectable, so the list can deliver child click events in addition to
        // the buttons inside the row.
        return true;
    }
}
