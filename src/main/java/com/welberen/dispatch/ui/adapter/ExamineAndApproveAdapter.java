/*
 * Shows the steps of an approval flow as a vertical timeline. Each row shows the approver's
 * nickname and role, the status name and the approval time, with a circle and a line leading down
 * to the next row. The status name picks the colour of the status text, and whether approve_time
 * is filled picks the circle and line style. Row taps go to OnRecyclerItemClickListener with the
 * adapter position.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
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
import com.welberen.dispatch.entity.ApproveFlowEntity;

import java.util.ArrayList;

public class ExamineAndApproveAdapter extends RecyclerView.Adapter<ExamineAndApproveAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ApproveFlowEntity> mList;
    private OnRecyclerItemClickListener mListener;

    public ExamineAndApproveAdapter(Context context, ArrayList<ApproveFlowEntity> mList) {
        this.context = context;
        this.mList = mList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder copies the listener at creation, so set it before the list first lays out
        // rows.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_examine_and_approve, viewGroup, false), mListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Gives "【nickname•role_name】". approverEntity, approverRoleEntity and statusEntity must
        // all be non-null.
        holder.tv_name.setText("【"+mList.get(i).approverEntity.nickname+"•"+mList.get(i).approverRoleEntity.role_name+"】");
        holder.tv_state.setText(mList.get(i).statusEntity.name);
        holder.tv_time.setText(mList.get(i).approve_time);

        // Matching uses the exact status name text, and any other name falls back to color1B2637.
        // statusEntity.name must be non-null, since equals is called on it.
        if (mList.get(i).statusEntity.name.equals("待审批")){
            holder.tv_state.setTextColor(AppApplication.getInstance().getColor(R.color.colorFFBB43));
        }else if (mList.get(i).statusEntity.name.equals("已同意")){
            holder.tv_state.setTextColor(AppApplication.getInstance().getColor(R.color.color4B94FA));
        }else if (mList.get(i).statusEntity.name.equals("已拒绝")){
            holder.tv_state.setTextColor(AppApplication.getInstance().getColor(R.color.colorFF7741));
        }else {
            holder.tv_state.setTextColor(AppApplication.getInstance().getColor(R.color.color1B2637));
        }

        // TextUtils.isEmpty treats null like an empty string. A step with no approve_time gets
        // shape_circle1 and the colorD4D4D4 line, while a step with a time gets shape_circle and
        // the color4B94FA line.
        if (TextUtils.isEmpty(mList.get(i).approve_time)){
            holder.view_circle.setBackground(AppApplication.getInstance().getDrawable(R.drawable.shape_circle1));
            holder.view_start.setBackground(AppApplication.getInstance().getDrawable(R.color.colorD4D4D4));
        }else {
            holder.view_circle.setBackground(AppApplication.getInstance().getDrawable(R.drawable.shape_circle));
            holder.view_start.setBackground(AppApplication.getInstance().getDrawable(R.color.color4B94FA));
        }

        // The line shows under every row except the last. With 3 steps, rows 0 and 1 show it and
        // row 2 uses GONE so it takes no space. Both branches are needed because holders are
        // recycled.
        if (i != mList.size()-1){
            holder.view_start.setVisibility(View.VISIBLE);
        }else {
            holder.view_start.setVisibility(View.GONE);
        }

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
        @BindView(R.id.view_circle)
        View view_circle;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.view_start)
        View view_start;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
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
