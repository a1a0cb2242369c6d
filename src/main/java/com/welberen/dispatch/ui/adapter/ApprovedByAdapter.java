/*
 * Shows approver entries with a role and a name. An entry whose id is "-1" is drawn as a separator
 * row instead of person details. The list given to the constructor is kept by reference, so a
 * caller changes it and then notifies the adapter. The listener from setItemClickListener is
 * handed to each holder when the holder is created, so holders built earlier keep the old
 * listener.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.ApproveListEntity;
import com.welberen.dispatch.ui.widgit.CircleImageView;

import java.util.ArrayList;

public class ApprovedByAdapter extends RecyclerView.Adapter<ApprovedByAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ApproveListEntity> mList;
    private OnRecyclerItemClickListener mListener;

    public ApprovedByAdapter(Context context, ArrayList<ApproveListEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_approved_by, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Sentinel rows hide ll_info with INVISIBLE, which keeps its space, and show rl_or; other
        // rows use GONE for rl_or so it takes no space. Both branches set both views because a
        // recycled holder keeps the state of its previous row.
        if (mList.get(position).id.equals("-1")) {
            holder.ll_info.setVisibility(View.INVISIBLE);
            holder.rl_or.setVisibility(View.VISIBLE);
        } else {
            holder.ll_info.setVisibility(View.VISIBLE);
            holder.rl_or.setVisibility(View.GONE);

        }

        // Role and name are written for every row, sentinel rows included.
        holder.tv_role.setText(mList.get(position).role_name);
        holder.tv_name.setText(mList.get(position).nickname);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItemClickListener(OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ll_info)
        LinearLayout ll_info;

        @BindView(R.id.rl_or)
        RelativeLayout rl_or;

        @BindView(R.id.civ_head)
        CircleImageView civ_head;

        @BindView(R.id.tv_role)
        TextView tv_role;

        @BindView(R.id.tv_name)
        TextView tv_name;

        private final OnRecyclerItemClickListener mListener;

        ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // The null check lets the adapter work without any listener being set.
            if (mListener != null) {
                // getAdapterPosition reflects pending adapter changes, and it returns NO_POSITION
                // (-1) if the item has been removed.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
