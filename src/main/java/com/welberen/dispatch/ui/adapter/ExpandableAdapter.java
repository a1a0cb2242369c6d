/*
 * Backs a two-level ExpandableListView from one DispatchEntity. The top groups are the country
 * group, then the send group, then one group per town. Each group has a single child row that
 * hosts a nested ExpandableListView driven by ExpandableCustomAdapter. getGroup and getChild
 * return the same object for a position, so a child row expands the same entity its header names.
 * Headers show framework_label for the first two groups and town_name for towns, plus an arrow
 * that follows the expanded state.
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

//外围扩展类
public class ExpandableAdapter extends BaseExpandableListAdapter {

    private DispatchEntity entity;

    public ExpandableAdapter(DispatchEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getGroupCount() {
        // Two fixed groups come before the towns, so 3 towns give 5 groups. townList must be
        // non-null.
        return entity.townList.size() + 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group, towns included, has exactly one child: the row holding the nested list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // 添加前两个一级菜单项
        if (groupPosition == 0) {
            // The log reads framework_label, so countryGroupEntity must be non-null whenever
            // position 0 is asked for. The same holds for sendGroupEntity at position 1.
            Log.e("devTrace","验证数据："+entity.countryGroupEntity.framework_label);
            return  entity.countryGroupEntity;
        } else if (groupPosition == 1) {
            Log.e("devTrace","验证数据1："+entity.sendGroupEntity.framework_label);
            return entity.sendGroupEntity;
        } else {
            // Town groups are shifted by the two fixed groups, so position 4 reads
            // townList.get(2).
            return entity.townList.get(groupPosition - 2);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // 添加前两个二级菜单项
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
        // Ids are plain positions, and with hasStableIds false the list view does not rely on them
        // across data changes.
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

    private OnItemClickListener itemClickListener;

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled header when one is offered and inflates group_item_layout only for new
        // headers.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_layout, parent, false);
        }

        TextView groupTextView = convertView.findViewById(R.id.groupTextView);

        // Positions 0 and 1 are cast to CountryGroupEntity and the rest to TownEntity. The object
        // at each position must match its cast, or a ClassCastException follows.
        if(groupPosition<=1){
            CountryGroupEntity item = (CountryGroupEntity) getGroup(groupPosition);
            groupTextView.setText(item.framework_label);

            Log.e("devTrace","当前数据："+item.framework_label);
        }else{
            TownEntity item = (TownEntity) getGroup(groupPosition);
            groupTextView.setText(item.town_name);
            Log.e("devTrace","当前数据2："+item.town_name);
        }

        ImageView arrowImageView = convertView.findViewById(R.id.arrowImageView);
        // getChildrenCount returns 1 for every group, so the arrow shows and switches between
        // ic_expand and ic_close as isExpanded changes.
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

        ExpandableListView subExpandableListView = convertView.findViewById(R.id.subExpandableListView);

        if(groupPosition<=1){
            CountryGroupEntity item = (CountryGroupEntity) getChild(groupPosition, childPosition);
            // A new ExpandableCustomAdapter is set on every bind, recycled views included, so the
            // nested list always shows this group's entity.
            subExpandableListView.setAdapter(new ExpandableCustomAdapter(item));
        }else{
            TownEntity item = (TownEntity) getChild(groupPosition, childPosition);
            subExpandableListView.setAdapter(new ExpandableCustomAdapter(item));
        }

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reporting children as selectable lets the list view deliver clicks on the nested-list
        // rows.
        return true;
    }

    public interface OnItemClickListener {
        void onGroupItemClick(int groupPosition, Object item);

        void onChildItemClick(int groupPosition, int childPosition, Object item);
    }
}
