/*
 * Shows fund types in a RecyclerView as single text rows, coloured by each entry's isButton flag.
 * The click listener is handed to each ViewHolder when the holder is created. setItemClickListener
 * must therefore be called before rows are created, and holders made earlier keep the old
 * listener. A click reports the row view and the holder's adapter position.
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

import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.FundTypeEntity;

import java.util.ArrayList;

public class FundTypeAdapter extends RecyclerView.Adapter<FundTypeAdapter.ViewHolder> {
    private Context context;
    private ArrayList<FundTypeEntity> mList = new ArrayList<>();
    private OnRecyclerItemClickListener mListener;

    public FundTypeAdapter(Context context, ArrayList<FundTypeEntity> mList) {
        this.context = context;
        // The caller's list reference is kept and replaces the empty default, so later changes to
        // that list need a notify call to appear.
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_type, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).type_name);
        // isButton 0 gives the dark text colour; any other value gives the blue one.
        if (mList.get(position).isButton == 0) {
            holder.tv_name.setTextColor(AppApplication.getInstance().getColor(R.color.color1B2637));
        } else {
            holder.tv_name.setTextColor(AppApplication.getInstance().getColor(R.color.color4B94FA));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItemClickListener(OnRecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View v, int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tv_name;

        private final OnRecyclerItemClickListener mListener;

        ViewHolder(View view, OnRecyclerItemClickListener listener) {
            super(view);
            // ButterKnife fills tv_name through the generated binding class before the click
            // handler is wired.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // mListener must be non-null here, and the position can be RecyclerView.NO_POSITION if
            // the item was removed before the click is handled.
            mListener.onItemClick(v, getAdapterPosition());
        }

    }
}
