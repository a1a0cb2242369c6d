/*
 * Shows DatabaseListEntity items in a RecyclerView, one row per element, with the title on one
 * line and a summary of time, viewer count and resource type on the other. Rows report taps
 * through OnRecyclerItemClickListener with the adapter position of the tapped row. The adapter
 * keeps the caller's list by reference, so later changes to that list show only after the caller
 * notifies the adapter.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.DatabaseListEntity;

import java.util.ArrayList;

public class DatabaseAdapter extends RecyclerView.Adapter<DatabaseAdapter.ViewHolder> {
    private Context context;
    private ArrayList<DatabaseListEntity> mList;
    private OnRecyclerItemClickListener mListener;

    public DatabaseAdapter(Context context, ArrayList<DatabaseListEntity> mList) {
        this.context = context;
        this.mList = mList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder copies mListener once, here, so setItemClickListener has to be called before
        // rows are first created for taps to reach that listener.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_database, viewGroup, false), mListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        holder.tv_name.setText(mList.get(i).title);
        // With view_user_num 12 the middle part reads "12人查看过". Parts are joined with " • ", and
        // resourceType must be non-null.
        holder.tv_info.setText(mList.get(i).create_time+" • "+mList.get(i).view_user_num+"人查看过 • "+mList.get(i).resourceType.name);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemListener) {
        this.mListener = itemListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnRecyclerItemClickListener mListener;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_info)
        TextView tv_info;
        ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position, which is
            // RecyclerView.NO_POSITION (-1) while the row is being removed or before layout.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnRecyclerItemClickListener {
        /**
         * 点击事件回调
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }
}
