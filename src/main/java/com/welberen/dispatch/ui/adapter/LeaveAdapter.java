package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.ui.widgit.CircleImageView;

import java.util.ArrayList;

/**
 * People on leave (item 3) or reported out (item 4): avatar, name, role, group, period and status.
 * The list is kept by reference.
 */
public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.ViewHolder> {
    private Context context;
    private ArrayList<UserDataEntity> mList;
    private int item;
    private LeaveAdapter.OnRecyclerItemClickListener mListener;

    public LeaveAdapter(Context context, ArrayList<UserDataEntity> list, int item) {
        this.context = context;
        this.mList = list;
        this.item = item;
    }

    @NonNull
    @Override
    public LeaveAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeaveAdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recycler_leave, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveAdapter.ViewHolder holder, int position) {
        UserDataEntity entity = mList.get(position);
        holder.tv_name.setText(entity.nickname);
        holder.tv_role_name.setText(entity.role_name);
        holder.tv_group_name.setText(entity.group_name);
        holder.tv_time.setText((item == 3 ? "请假时间：" : "报备时间：") + entity.start_date + " 至 " + entity.end_date);
        holder.tv_state.setText(entity.statusEntity.name);
        // An empty colour keeps the layout's colour; a malformed one throws in Color.parseColor.
        if (!TextUtils.isEmpty(entity.statusEntity.color)) {
            holder.tv_state.setTextColor(Color.parseColor(entity.statusEntity.color));
        }
        Glide.with(context).load(entity.avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(holder.img_portrait);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView img_portrait;
        TextView tv_name;
        TextView tv_role_name;
        TextView tv_group_name;
        TextView tv_time;
        TextView tv_state;

        ViewHolder(View itemView) {
            super(itemView);
            img_portrait = itemView.findViewById(R.id.img_portrait);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_role_name = itemView.findViewById(R.id.tv_role_name);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so it may be set after the rows exist.
            int position = getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(v, position);
            }
        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(LeaveAdapter.OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }
}
