/*
 * Feeds a RecyclerView with image rows. An item whose path is null or empty shows the add layout
 * instead of the image. Otherwise the image is shown, and in either case the path is handed to
 * Glide for loading into the image view. Taps on a row are passed to the listener that was set
 * when the row's holder was created, together with the row position.
 */
package com.welberen.dispatch.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.entity.ImageEntity;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ImageEntity> mList;

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Copied into each holder at creation, so it must be set before rows are made for their clicks
     * to reach it.
     */
    private OnRecyclerItemClickListener mListener;

    public ImageAdapter(Context context, ArrayList<ImageEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recycler_image, viewGroup, false)
                , mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // TextUtils.isEmpty is true for both null and "", so either one selects the add layout.
        if (TextUtils.isEmpty(mList.get(i).path)) {
            viewHolder.ll_add.setVisibility(View.VISIBLE);
            viewHolder.img_path.setVisibility(View.GONE);
        } else {
            viewHolder.ll_add.setVisibility(View.GONE);
            viewHolder.img_path.setVisibility(View.VISIBLE);
        }

        // Shows the gray_line color until the image arrives, crops it to fill the view, and caches
        // it on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.gray_line)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide is bound to the application instance rather than to a screen. The request replaces
        // any earlier load into this reused image view.
        Glide.with(AppApplication.getInstance())
                .load(mList.get(i).path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(viewHolder.img_path);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnRecyclerItemClickListener mListener;
        @BindView(R.id.img_path)
        ImageView img_path;
        @BindView(R.id.ll_add)
        LinearLayout ll_add;

        ViewHolder(@NonNull View itemView, OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            // The listener is called without a null check, so it must have been set before this
            // holder was created. The position can be RecyclerView.NO_POSITION (-1) while the row
            // is being removed.
            mListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Does not refresh the list, so holders that already exist keep the listener they were built
     * with.
     */
    public void setItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

}
