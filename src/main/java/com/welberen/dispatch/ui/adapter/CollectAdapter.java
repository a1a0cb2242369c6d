/*
 * Lists collected items. Each row shows a title and an info line that joins the creation time, the
 * viewer count and the resource type name with bullet separators. Row taps go to the listener that
 * each holder captured when it was created, along with the tapped view and the adapter position.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.CollectEntity;

import java.util.ArrayList;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CollectEntity> mList;
    private OnRecyclerItemClickListener mListener;

    public CollectAdapter(Context context, ArrayList<CollectEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_collect, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).title);
        // For example, create_time T, view_user_num 12 and type name N give "T • 12", then a fixed
        // viewer label, then " • N". resourceType must be non-null before .name is read.
        holder.tv_info.setText(mList.get(position).create_time + " • " + mList.get(position).view_user_num + "人查看过 • " + mList.get(position).resourceType.name);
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
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_info)
        TextView tv_info;

        private final OnRecyclerItemClickListener mListener;

        ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The listener is fixed when the holder is created, so setItemClickListener must be
            // called before the list is shown.
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, and the position may be NO_POSITION
            // (-1) if the item was removed before the tap.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
