/*
 * Lists UserListEntity users by nickname, one recycler_user_list row each, and colors the name by
 * the isButton flag. Each holder takes the adapter's listener at creation time and reports taps on
 * its row together with the adapter position. Because of this, setItemClickListener has to be
 * called before the first rows are created.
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
import com.welberen.dispatch.entity.UserListEntity;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {
    private Context context;
    /**
     * This initial empty list is always overwritten by the constructor.
     */
    private ArrayList<UserListEntity> mList = new ArrayList();
    private UserListAdapter.OnRecyclerItemClickListener mListener;

    public UserListAdapter(Context context, ArrayList<UserListEntity> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public UserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach and recycle the row.
        return new UserListAdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recycler_user_list, parent, false), this.mListener);
    }

    @Override
    public void onBindViewHolder(UserListAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).nickname);
        // For example, isButton 0 paints the name color1B2637, while 1 or any other nonzero value
        // paints it color4B94FA; both cases set the color because rows are reused.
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

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tv_name;
        private final UserListAdapter.OnRecyclerItemClickListener mListener;

        ViewHolder(View itemView, UserListAdapter.OnRecyclerItemClickListener listener) {
            super(itemView);
            // Fills tv_name from the layout before the holder is used.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // Positions come from the adapter at tap time, so they can be -1 if the item is being
            // removed.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnRecyclerItemClickListener {
        public void onItemClick(View v, int position);
    }

    /**
     * Only holders created after this call see the new listener.
     */
    public void setItemClickListener(UserListAdapter.OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }
}
