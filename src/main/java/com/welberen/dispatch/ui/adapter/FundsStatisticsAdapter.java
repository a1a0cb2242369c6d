/*
 * Feeds a RecyclerView with funds statistics rows. Each row shows an entity's title, its used and
 * total amounts, and a usage rate. It also shows up to three sub-type lines, each with a bar whose
 * width scales with that sub-type's rate. The adapter keeps the list reference it is given and
 * reads it on every bind, so changes to that list show up once the view is refreshed. A click
 * listener set through setItemClickListener is handed to each holder when the holder is created,
 * and the holder reports clicks back with the row position.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.utils.CommonUtils;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.FundsStatisticsEntity;
import com.welberen.dispatch.ui.widgit.AreLoadingNewView;

import java.util.ArrayList;

public class FundsStatisticsAdapter extends RecyclerView.Adapter<FundsStatisticsAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;
    private ArrayList<FundsStatisticsEntity> mList;
    /**
     * When true, the next arrow is hidden in every row. When false, it is shown in every row.
     */
    private boolean isInfo;

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Read only in onCreateViewHolder, so holders that already exist keep whatever listener was
     * set when they were made.
     */
    private OnRecyclerItemClickListener mListener;

    /**
     * The list is stored as given, not copied, and getItemCount calls size on it, so it must not
     * be null.
     */
    public FundsStatisticsAdapter(Context context, ArrayList<FundsStatisticsEntity> mList, boolean isInfo) {
        this.context = context;
        this.mList = mList;
        this.isInfo = isInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recycler_funds_statistics, viewGroup, false)
                , mListener);
    }

    /**
     * Every branch below sets every visibility, text and bar width. Holders are reused, so a field
     * left unset would still show values from an earlier item.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_name.setText(mList.get(i).title);
        // The two amounts are joined as text around a slash. For example, 30 and 100 give
        // "30/100".
        viewHolder.tv_money.setText(mList.get(i).used_total + "/" + mList.get(i).total);
        // The row's overall rate goes to the custom loading view. The matching label text goes to
        // tv_loading.
        viewHolder.alnw_loading.setLoading(mList.get(i).used_rate);
        viewHolder.tv_loading.setText(mList.get(i).used_rate_tag);
        // Both cases set visibility explicitly, because a recycled holder may still carry the
        // other state.
        if (isInfo) {
            viewHolder.img_next.setVisibility(View.GONE);
        } else {
            viewHolder.img_next.setVisibility(View.VISIBLE);
        }

        // Branches on how many sub-types the item has: none, one, two, or three or more. Only the
        // first three are ever displayed.
        if (mList.get(i).fundsTypeDataList.size() == 0) {
            viewHolder.ll_loading_1.setVisibility(View.GONE);
            viewHolder.ll_loading_2.setVisibility(View.GONE);
            viewHolder.ll_loading_3.setVisibility(View.GONE);
            viewHolder.tv_name_1.setText("");
            viewHolder.tv_money_1.setText("");
            viewHolder.tv_loading_1.setText("");
            viewHolder.tv_name_2.setText("");
            viewHolder.tv_money_2.setText("");
            viewHolder.tv_loading_2.setText("");
            viewHolder.tv_name_3.setText("");
            viewHolder.tv_money_3.setText("");
            viewHolder.tv_loading_3.setText("");
            // The cast requires the bar's parent in the row layout to be a RelativeLayout;
            // otherwise it throws ClassCastException. A width of 0 collapses the bar, so an unused
            // slot shows no leftover bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.view_loading_1.getLayoutParams();
            layoutParams.width = 0;
            viewHolder.view_loading_1.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewHolder.view_loading_2.getLayoutParams();
            layoutParams1.width = 0;
            viewHolder.view_loading_2.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.view_loading_3.getLayoutParams();
            layoutParams2.width = 0;
            viewHolder.view_loading_3.setLayoutParams(layoutParams2);
        } else if (mList.get(i).fundsTypeDataList.size() == 1) {
            viewHolder.ll_loading_1.setVisibility(View.VISIBLE);
            viewHolder.ll_loading_2.setVisibility(View.GONE);
            viewHolder.ll_loading_3.setVisibility(View.GONE);
            viewHolder.tv_name_1.setText(mList.get(i).fundsTypeDataList.get(0).type_name);
            viewHolder.tv_money_1.setText(mList.get(i).fundsTypeDataList.get(0).used_total + "/" + mList.get(i).fundsTypeDataList.get(0).total);
            viewHolder.tv_loading_1.setText(mList.get(i).fundsTypeDataList.get(0).used_rate_tag);
            viewHolder.tv_name_2.setText("");
            viewHolder.tv_money_2.setText("");
            viewHolder.tv_loading_2.setText("");
            viewHolder.tv_name_3.setText("");
            viewHolder.tv_money_3.setText("");
            viewHolder.tv_loading_3.setText("");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.view_loading_1.getLayoutParams();
            // The bar width is (display width minus dip2px(60)) times the sub-type's rate, cast to
            // int. For example, if the display width is 1080 and dip2px(60.0F) returns 180, a rate
            // of 0.25 gives (1080 - 180) * 0.25 = 225 pixels.
            layoutParams.width = (int) ((AppApplication.getDisplayWidth() - CommonUtils.dip2px(60.0F)) * mList.get(i).fundsTypeDataList.get(0).used_rate);
            viewHolder.view_loading_1.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewHolder.view_loading_2.getLayoutParams();
            layoutParams1.width = 0;
            viewHolder.view_loading_2.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.view_loading_3.getLayoutParams();
            layoutParams2.width = 0;
            viewHolder.view_loading_3.setLayoutParams(layoutParams2);
        } else if (mList.get(i).fundsTypeDataList.size() == 2) {
            viewHolder.ll_loading_1.setVisibility(View.VISIBLE);
            viewHolder.ll_loading_2.setVisibility(View.VISIBLE);
            viewHolder.ll_loading_3.setVisibility(View.GONE);
            viewHolder.tv_name_1.setText(mList.get(i).fundsTypeDataList.get(0).type_name);
            viewHolder.tv_money_1.setText(mList.get(i).fundsTypeDataList.get(0).used_total + "/" + mList.get(i).fundsTypeDataList.get(0).total);
            viewHolder.tv_loading_1.setText(mList.get(i).fundsTypeDataList.get(0).used_rate_tag);
            viewHolder.tv_name_2.setText(mList.get(i).fundsTypeDataList.get(1).type_name);
            viewHolder.tv_money_2.setText(mList.get(i).fundsTypeDataList.get(1).used_total + "/" + mList.get(i).fundsTypeDataList.get(1).total);
            viewHolder.tv_loading_2.setText(mList.get(i).fundsTypeDataList.get(1).used_rate_tag);
            viewHolder.tv_name_3.setText("");
            viewHolder.tv_money_3.setText("");
            viewHolder.tv_loading_3.setText("");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.view_loading_1.getLayoutParams();
            // Same width formula as the single-entry case, applied to the first entry's rate.
            layoutParams.width = (int) ((AppApplication.getDisplayWidth() - CommonUtils.dip2px(60.0F)) * mList.get(i).fundsTypeDataList.get(0).used_rate);
            viewHolder.view_loading_1.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewHolder.view_loading_2.getLayoutParams();
            // The second bar uses the same formula with the second entry's rate, so both bars
            // share one full-width scale.
            layoutParams1.width = (int) ((AppApplication.getDisplayWidth() - CommonUtils.dip2px(60.0F)) * mList.get(i).fundsTypeDataList.get(1).used_rate);
            viewHolder.view_loading_2.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.view_loading_3.getLayoutParams();
            layoutParams2.width = 0;
            viewHolder.view_loading_3.setLayoutParams(layoutParams2);
        } else {
            viewHolder.ll_loading_1.setVisibility(View.VISIBLE);
            viewHolder.ll_loading_2.setVisibility(View.VISIBLE);
            viewHolder.ll_loading_3.setVisibility(View.VISIBLE);
            viewHolder.tv_name_1.setText(mList.get(i).fundsTypeDataList.get(0).type_name);
            viewHolder.tv_money_1.setText(mList.get(i).fundsTypeDataList.get(0).used_total + "/" + mList.get(i).fundsTypeDataList.get(0).total);
            viewHolder.tv_loading_1.setText(mList.get(i).fundsTypeDataList.get(0).used_rate_tag);
            viewHolder.tv_name_2.setText(mList.get(i).fundsTypeDataList.get(1).type_name);
            viewHolder.tv_money_2.setText(mList.get(i).fundsTypeDataList.get(1).used_total + "/" + mList.get(i).fundsTypeDataList.get(1).total);
            viewHolder.tv_loading_2.setText(mList.get(i).fundsTypeDataList.get(1).used_rate_tag);
            viewHolder.tv_name_3.setText(mList.get(i).fundsTypeDataList.get(2).type_name);
            viewHolder.tv_money_3.setText(mList.get(i).fundsTypeDataList.get(2).used_total + "/" + mList.get(i).fundsTypeDataList.get(2).total);
            viewHolder.tv_loading_3.setText(mList.get(i).fundsTypeDataList.get(2).used_rate_tag);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.view_loading_1.getLayoutParams();
            layoutParams.width = (int) ((AppApplication.getDisplayWidth() - CommonUtils.dip2px(60.0F)) * mList.get(i).fundsTypeDataList.get(0).used_rate);
            viewHolder.view_loading_1.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewHolder.view_loading_2.getLayoutParams();
            layoutParams1.width = (int) ((AppApplication.getDisplayWidth() - CommonUtils.dip2px(60.0F)) * mList.get(i).fundsTypeDataList.get(1).used_rate);
            viewHolder.view_loading_2.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.view_loading_3.getLayoutParams();
            // The third bar uses the same width formula with the third entry's rate.
            layoutParams2.width = (int) ((AppApplication.getDisplayWidth() - CommonUtils.dip2px(60.0F)) * mList.get(i).fundsTypeDataList.get(2).used_rate);
            viewHolder.view_loading_3.setLayoutParams(layoutParams2);
        }
    }

    @Override
    public int getItemCount() {
        // One row per entity in the stored list.
        return mList.size();
    }

    /**
     * Holds the bound views of one row and turns a tap anywhere on the row into a listener
     * callback.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Fixed when the holder is created and never replaced, even if the adapter's listener
         * changes later.
         */
        private final OnRecyclerItemClickListener mListener;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.alnw_loading)
        AreLoadingNewView alnw_loading;
        @BindView(R.id.tv_loading)
        TextView tv_loading;
        @BindView(R.id.ll_loading_1)
        LinearLayout ll_loading_1;
        @BindView(R.id.ll_loading_2)
        LinearLayout ll_loading_2;
        @BindView(R.id.ll_loading_3)
        LinearLayout ll_loading_3;
        @BindView(R.id.tv_name_1)
        TextView tv_name_1;
        @BindView(R.id.tv_money_1)
        TextView tv_money_1;
        @BindView(R.id.tv_loading_1)
        TextView tv_loading_1;
        @BindView(R.id.tv_name_2)
        TextView tv_name_2;
        @BindView(R.id.tv_money_2)
        TextView tv_money_2;
        @BindView(R.id.tv_loading_2)
        TextView tv_loading_2;
        @BindView(R.id.tv_name_3)
        TextView tv_name_3;
        @BindView(R.id.tv_money_3)
        TextView tv_money_3;
        @BindView(R.id.tv_loading_3)
        TextView tv_loading_3;
        /**
         * Bound like the other views, though onBindViewHolder does not change it.
         */
        @BindView(R.id.view_loading)
        View view_loading;
        @BindView(R.id.view_loading_1)
        View view_loading_1;
        @BindView(R.id.view_loading_2)
        View view_loading_2;
        @BindView(R.id.view_loading_3)
        View view_loading_3;
        @BindView(R.id.img_next)
        ImageView img_next;

        ViewHolder(@NonNull View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            // Fills the annotated fields through the binding class. It must come before any field
            // is used.
            ButterKnife.bind(this, itemView);
            // The whole row view is the click target, so a tap on any child view without its own
            // click handler also reaches onClick.
            itemView.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before a data change is laid out, so the listener can receive -1. A holder
            // made before any listener was set has none, and its clicks do nothing.
            if (mListener != null) {
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Only holders created after this call receive the new listener. Call it before the
     * RecyclerView creates its rows.
     */
    public void setItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

}
