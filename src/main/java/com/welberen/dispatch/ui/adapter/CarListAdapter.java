/*
 * Lists cars as driver and plate lines, colours each line by its isButton flag, and reports row
 * taps to a listener set through setItemClickListener. The constructor's list replaces the field's
 * initial empty list and is kept by reference, so changes the caller makes show up after a notify
 * call.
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

import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.CarEntity;

import java.util.ArrayList;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<CarEntity> mList = new ArrayList<>();
    private OnRecyclerItemClickListener mListener;

    public CarListAdapter(Context context, ArrayList<CarEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_type, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, driver_name X and car_no Y give "X--Y", and a null field is shown as
        // "null".
        holder.tv_name.setText(mList.get(position).driver_name + "--" + mList.get(position).car_no);

        // An isButton of 0 selects color1B2637, and any other value, not only 1, selects
        // color4B94FA. Both branches set a colour because a recycled holder keeps its previous
        // text colour.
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

    public void setItemClickListener(OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tv_name;

        private final OnRecyclerItemClickListener mListener;

        ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The listener is captured here, so a listener set later does not reach holders that
            // already exist.
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a check, so it must be set before any holder is
            // created.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
