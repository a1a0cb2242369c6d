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

import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.MyApplyForEntity;

import java.util.ArrayList;

/**
 * 我的申请: one application per row with its type, status, applicant, period, reason and the
 * 销假 tag. The list is kept by reference.
 */
public class MyApplyForAdapter extends RecyclerView.Adapter<MyApplyForAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MyApplyForEntity> mList;
    private MyApplyForAdapter.OnRecyclerItemClickListener mListener;

    public MyApplyForAdapter(Context context, ArrayList<MyApplyForEntity> list) {
        this.context = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyApplyForAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyApplyForAdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recycler_my_apply_for, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyApplyForAdapter.ViewHolder holder, int position) {
        MyApplyForEntity entity = mList.get(position);
        holder.tv_type.setText(entity.applyEntity.typeEntity.name);
        holder.tv_state.setText(entity.statusEntity.name);
        // Empty colours keep the layout's colour; a malformed one throws in Color.parseColor.
        if (!TextUtils.isEmpty(entity.statusEntity.color)) {
            holder.tv_state.setTextColor(Color.parseColor(entity.statusEntity.color));
        }
        holder.tv_name.setText("申请人：" + entity.applyEntity.nickname);
        holder.tv_time.setText("时间：" + entity.applyEntity.start_date + " 至 " + entity.applyEntity.end_date);
        holder.tv_remarks.setText("事由：" + entity.applyEntity.remarks);
        // The tag line is hidden when the application carries no clear_tag.
        if (TextUtils.isEmpty(entity.clearTag.name)) {
            holder.tv_clear.setVisibility(View.GONE);
        } else {
            holder.tv_clear.setVisibility(View.VISIBLE);
            holder.tv_clear.setText(entity.clearTag.name);
            if (!TextUtils.isEmpty(entity.clearTag.color)) {
                holder.tv_clear.setTextColor(Color.parseColor(entity.clearTag.color));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_type;
        TextView tv_state;
        TextView tv_name;
        TextView tv_time;
        TextView tv_remarks;
        TextView tv_clear;

        ViewHolder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_remarks = itemView.findViewById(R.id.tv_remarks);
            tv_clear = itemView.findViewById(R.id.tv_clear);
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

    public void setItemClickListener(MyApplyForAdapter.OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }
}
