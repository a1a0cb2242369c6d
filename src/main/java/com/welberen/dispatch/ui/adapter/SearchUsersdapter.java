/*
 * Shows a list of UserDataEntity users in a RecyclerView, one row from
 * layout_organizational_structure2 per user. onCreateViewHolder inflates a row and hands it the
 * adapter's current click listener. onBindViewHolder copies name, role, duty state and avatar from
 * mList into that row's views. Taps on the row, its send text or its portrait all go to one
 * OnRecyclerItemClickListener with the tapped view and the adapter position. setItemClickListener
 * has to be called before rows are created, because each holder keeps the listener it was given.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.UserDataEntity;
import com.welberen.dispatch.ui.widgit.CircleImageView;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;

public class SearchUsersdapter extends RecyclerView.Adapter<SearchUsersdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; the adapter reads it on every bind and count, so the caller
     * must notify the adapter after changing it.
     */
    private ArrayList<UserDataEntity> mList;
    /**
     * Read only when a holder is created; holders that already exist keep their own copy.
     */
    private SearchUsersdapter.OnRecyclerItemClickListener mListener;

    public SearchUsersdapter(Context context, ArrayList<UserDataEntity> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public SearchUsersdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and attachToRoot is false, because
        // RecyclerView attaches the row itself.
        return new SearchUsersdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_organizational_structure2, parent, false), this.mListener);
    }

    @Override
    public void onBindViewHolder(SearchUsersdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).nickname);
        holder.tv_role_name.setText(mList.get(position).role_name);
        // A null or empty role hides the label with INVISIBLE, not GONE, so it keeps its space and
        // the row layout does not shift between users.
        if (TextUtils.isEmpty(mList.get(position).role_name)) {
            holder.tv_role_name.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_role_name.setVisibility(View.VISIBLE);
        }
        holder.tv_role_name.setText(mList.get(position).role_name);
        // Only the exact value "1" shows the on-duty icon; any other value, such as "0" or "2",
        // shows the leave icon.
        if (mList.get(position).statusEntity.value.equals("1")) {
            holder.img_state.setImageResource(R.drawable.ic_on_duty);
        } else {
            holder.img_state.setImageResource(R.drawable.ic_ask_for_leave);
        }
        // Glide uses the application context from TUILogin, so the request follows the
        // application's lifecycle rather than a screen's; a failed load shows ic_default_img in
        // the portrait.
        Glide.with(TUILogin.getAppContext()).load(mList.get(position).avatar).apply(new RequestOptions().error(R.drawable.ic_default_img)).into(holder.img_portrait);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the views of one row and sends its clicks to the listener it was created with.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_role_name)
        TextView tv_role_name;
        @BindView(R.id.img_portrait)
        CircleImageView img_portrait;
        @BindView(R.id.tv_send)
        TextView tv_send;
        @BindView(R.id.img_state)
        ImageView img_state;
        private final SearchUsersdapter.OnRecyclerItemClickListener mListener;

        ViewHolder(View itemView, SearchUsersdapter.OnRecyclerItemClickListener listener) {
            super(itemView);
            // Fills the @BindView fields, so it must run before tv_send and img_portrait get their
            // click handlers.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            tv_send.setOnClickListener(this);
            img_portrait.setOnClickListener(this);
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // v tells the listener which part was tapped; getAdapterPosition() can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed, and that value is
            // passed on as is.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnRecyclerItemClickListener {
        public void onItemClick(View v, int position);
    }

    /**
     * Affects only holders created after this call.
     */
    public void setItemClickListener(SearchUsersdapter.OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }
}
