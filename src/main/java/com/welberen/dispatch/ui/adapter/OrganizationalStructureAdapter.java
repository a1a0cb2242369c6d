/*
 * Builds the top level of the organization view: a fixed country group, a fixed send group, then
 * one group per town. Each group expands into a single child row that hosts its own
 * ExpandableListView. getGroup and getChild map a position to the same data object, and
 * getChildView hands that object to a new OrganizationalStructure1Adapter, which lists the users
 * or role groups under it. Positions 0 and 1 hold CountryGroupEntity values and later positions
 * hold TownEntity values, and both view methods cast by that split.
 */
package com.welberen.dispatch.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.CountryGroupEntity;
import com.welberen.dispatch.entity.DispatchEntity;
import com.welberen.dispatch.entity.TownEntity;

public class OrganizationalStructureAdapter extends BaseExpandableListAdapter {
    /**
     * Source of every row; countryGroupEntity, sendGroupEntity and townList must all be non-null.
     */
    private DispatchEntity entity;

    private OnItemClickListener itemClickListener;

    public OrganizationalStructureAdapter(DispatchEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getGroupCount() {
        // The two fixed groups come before the towns; e.g. 3 towns give 5 groups, with the towns
        // at positions 2 to 4.
        return entity.townList.size() + 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, even one whose own lists are empty: the row that
        // carries the nested list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition == 0) {
            Log.e("devTagSHA", "验证数据：" + entity.countryGroupEntity.framework_label);
            return entity.countryGroupEntity;
        } else if (groupPosition == 1) {
            Log.e("devTagSHA", "验证数据1：" + entity.sendGroupEntity.framework_label);
            return entity.sendGroupEntity;
        } else {
            // Skips the two fixed groups; e.g. position 4 reads townList.get(2).
            return entity.townList.get(groupPosition - 2);
        }
    }

    /**
     * childPosition is ignored because each group has one child, which is the group's own data
     * object.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return entity.countryGroupEntity;
        } else if (groupPosition == 1) {
            return entity.sendGroupEntity;
        } else {
            return entity.townList.get(groupPosition - 2);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_layout, parent, false);
        }
        TextView groupTextView = convertView.findViewById(R.id.groupTextView);
        // Set group text
        if (groupPosition <= 1) {
            // Positions 0 and 1 show framework_label and towns show town_name.
            CountryGroupEntity group = (CountryGroupEntity) getGroup(groupPosition);
            groupTextView.setText(group.framework_label);
            Log.e("devTagSHA", "当前数据：" + group.framework_label);
        } else {
            TownEntity group = (TownEntity) getGroup(groupPosition);
            groupTextView.setText(group.town_name);
            Log.e("devTagSHA", "当前数据2：" + group.town_name);
        }
        ImageView arrowImageView = convertView.findViewById(R.id.arrowImageView);

        // 根据是否有子组来决定是否显示展开/折叠图标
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_layout, parent, false);
        }
        // A new nested adapter is attached on every bind, so a recycled child row always shows the
        // current group's data.
        ExpandableListView subExpandableListView = convertView.findViewById(R.id.subExpandableListView);
        if (groupPosition <= 1) {
            CountryGroupEntity child = (CountryGroupEntity) getChild(groupPosition, childPosition);
            subExpandableListView.setAdapter(new OrganizationalStructure1Adapter(child));
        } else {
            TownEntity child = (TownEntity) getChild(groupPosition, childPosition);
            subExpandableListView.setAdapter(new OrganizationalStructure1Adapter(child));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Declares callbacks for a group tap and for a child tap, each receiving the positions and the
     * tapped item.
     */
    public interface OnItemClickListener {
        void onGroupItemClick(int groupPosition, Object groupItem);

        void onChildItemClick(int groupPosition, int childPosition, Object childItem);
    }
}
