/*
 * Lists payment records. Each row shows a date range, an amount, subsidy days, leave days and
 * absence days, a status tag, a payout time and an optional action button. The status and button
 * labels and colours come from the entity, and the colours are parsed from strings. Taps on the
 * row and taps on the button both reach the same listener along with the view that was tapped, so
 * the listener can tell them apart by that view. Each holder captures the listener when it is
 * created.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.BusinessEntity;

import java.util.ArrayList;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ViewHolder> {

    private Context context;
    private ArrayList<BusinessEntity> mList;
    private OnRecyclerItemClickListener mListener;

    public BusinessAdapter(Context context, ArrayList<BusinessEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_business, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Joins start_date and end_date with a fixed separator word; a null field is shown as the
        // text "null".
        holder.tv_name.setText(mList.get(position).start_date + " 至 " + mList.get(position).end_date);
        holder.tv_money.setText("发放金额：" + mList.get(position).amount + "元");
        holder.tv_clock_days.setText("补助领取天数：" + mList.get(position).clock_days + "天");

        holder.tv_leave_days.setText("请假天数：" + mList.get(position).leave_days + "天");
        holder.tv_absent_days.setText("旷工天数：" + mList.get(position).absent_days + "天");
        holder.tv_style.setText(mList.get(position).sureGrantTag.name);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one, so sureGrantTag.color must be a form like #RRGGBB.
        holder.tv_style.setTextColor(Color.parseColor(mList.get(position).sureGrantTag.color));
        holder.tv_time.setText("发放时间：" + mList.get(position).create_time);
        // A blank button name hides tv_type with GONE. Holders are recycled, so the other branch
        // must set VISIBLE again for rows that do have a button.
        if (TextUtils.isEmpty(mList.get(position).sureButton.name)) {
            holder.tv_type.setVisibility(View.GONE);
        } else {
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(mList.get(position).sureButton.name);
            // The same colour-string rule as above applies to sureButton.color.
            holder.tv_type.setBackgroundColor(Color.parseColor(mList.get(position).sureButton.color));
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

        @BindView(R.id.tv_money)
        TextView tv_money;

        @BindView(R.id.tv_clock_days)
        TextView tv_clock_days;

        @BindView(R.id.tv_style)
        TextView tv_style;

        @BindView(R.id.tv_leave_days)
        TextView tv_leave_days;

        @BindView(R.id.tv_absent_days)
        TextView tv_absent_days;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_type)
        TextView tv_type;

        private final OnRecyclerItemClickListener mListener;

        ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Because tv_type has its own click handler, a tap on the button consumes the touch
            // and passes tv_type to the listener instead of the row view.
            tv_type.setOnClickListener(this);
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a check, so setItemClickListener must run before
            // holders are created.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
