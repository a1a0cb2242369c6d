/*
 * Draws day cells from YearMonthEntity entries and styles each one against a reference date given
 * through setYearMonth. onBindViewHolder compares each entry's year, months and day with the
 * stored year, month and day. Cells after that date get no coloured ring. Cells on or before it
 * get a ring in their type's colour, and selected cells also get a visible marker. Taps go to
 * OnRecyclerItemClickListener with the adapter position.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.YearMonthEntity;
import com.welberen.dispatch.ui.widgit.RingDrawable;

import java.util.ArrayList;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {
    private Context context;
    private ArrayList<YearMonthEntity> mList;
    private OnRecyclerItemClickListener mListener;

    /**
     * This is the reference date. All three fields stay 0 until setYearMonth runs, so until then
     * every entry with a positive year falls in the later-year branch.
     */
    private int year;
    private int month;
    private int day;

    public DayAdapter(Context context, ArrayList<YearMonthEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Holders copy mListener at creation, so set the listener before the first layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_day, viewGroup, false), mListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // day is text. It must be empty or a whole number, because the branches below pass it to
        // Integer.parseInt whenever year and month match the reference.
        holder.tv_day.setText(mList.get(i).day);
        // Entries in a later year, or a later month of the same year, get a transparent background
        // whatever their selection state.
        if (mList.get(i).year >year){
            holder.tv_day.setBackground(AppApplication.getInstance().getDrawable(R.color.transparent));
        }else if (mList.get(i).year ==year && mList.get(i).months >month){
            holder.tv_day.setBackground(AppApplication.getInstance().getDrawable(R.color.transparent));
        }else if (mList.get(i).year == year && mList.get(i).months == month && !TextUtils.isEmpty(mList.get(i).day) && Integer.parseInt(mList.get(i).day) >day){
            if (mList.get(i).isSelected == 1){
                RingDrawable ringDrawable = new RingDrawable(Color.WHITE);
                ringDrawable.setType(2);
                holder.tv_day.setBackground(ringDrawable);
            }else {
                holder.tv_day.setBackground(AppApplication.getInstance().getDrawable(R.color.transparent));
            }
        }else {
            // This covers dates on or before the reference date. With no type colour, selection
            // shows the white type-2 ring. With a colour, the ring uses Color.parseColor on it,
            // which throws IllegalArgumentException for text it cannot parse. The ring uses type 1
            // when selected and type 0 otherwise. typeEntity must be non-null here.
            if (TextUtils.isEmpty(mList.get(i).typeEntity.color)){
                if (mList.get(i).isSelected == 1) {
                    RingDrawable ringDrawable = new RingDrawable(AppApplication.getInstance().getColor(R.color.white));
                    ringDrawable.setType(2);
                    holder.tv_day.setBackground(ringDrawable);
                }else {
                    holder.tv_day.setBackground(AppApplication.getInstance().getDrawable(R.color.transparent));
                }
            }else {
                RingDrawable ringDrawable = new RingDrawable(Color.parseColor(mList.get(i).typeEntity.color));
                if (mList.get(i).isSelected == 1) {
                    ringDrawable.setType(1);
                }else {
                    ringDrawable.setType(0);
                }
                holder.tv_day.setBackground(ringDrawable);
            }
        }
        if (mList.get(i).year== year && mList.get(i).months== month && !TextUtils.isEmpty(mList.get(i).day) && Integer.parseInt(mList.get(i).day) == day){
            holder.view_selected.setVisibility(View.VISIBLE);
        }else {
            holder.view_selected.setVisibility(View.INVISIBLE);
        }

        // Visible for a cell whose isSelected is 1, invisible otherwise. INVISIBLE keeps the
        // marker's space, so cell layout does not shift.
        if (mList.get(i).isSelected == 1){
            holder.view_selected.setVisibility(View.VISIBLE);
        }else {
            holder.view_selected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores the reference date and redraws every cell, since any cell's background may change
     * with it.
     */
    public void setYearMonth(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        DayAdapter.this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnRecyclerItemClickListener itemListener) {
        this.mListener = itemListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnRecyclerItemClickListener mListener;
        @BindView(R.id.tv_day)
        TextView tv_day;
        @BindView(R.id.view_selected)
        View view_selected;
        ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) if the cell is leaving the list.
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
