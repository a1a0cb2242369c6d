/*
 * Lists users with their role names in a RecyclerView and marks each one as selected or not from
 * its isButton flag. Row clicks go from the holder to a single OnRecyclerItemClickListener along
 * with the tapped position. The adapter itself only renders and never changes isButton, so
 * changing the flag and refreshing the list are left to whoever owns the listener.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.VillageUserListEntity;

import java.util.ArrayList;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.ViewHolder> {
    private Context context;
    /**
     * Overwritten with the caller's list, which is held by reference rather than copied and must
     * be non-null.
     */
    private ArrayList<VillageUserListEntity> mList = new ArrayList<>();
    private OnRecyclerItemClickListener mListener;

    public RoleAdapter(Context context, ArrayList<VillageUserListEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mListener is read only when a holder is created, so a listener set later reaches only
        // holders created after it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_role, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).nickname);
        holder.tv_role_name.setText(mList.get(position).role_name);
        // isButton 0 shows ic_cancellation; any other value, e.g. 1, shows ic_selected.
        if (mList.get(position).isButton == 0) {
            holder.img_xz.setImageResource(R.drawable.ic_cancellation);
        } else {
            holder.img_xz.setImageResource(R.drawable.ic_selected);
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
        // item的点击事件
        public void onItemClick(View view, int position);
    }

    /**
     * ButterKnife fills the three views through RoleAdapter$ViewHolder_ViewBinding, and the whole
     * row is the click target.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnRecyclerItemClickListener mListener;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_role_name)
        TextView tv_role_name;
        @BindView(R.id.img_xz)
        ImageView img_xz;

        ViewHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row already removed,
            // so the listener may receive -1; mListener must be non-null when a row is tapped.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
