/*
 * Shows a list of village names in a RecyclerView, using TypeAdapter's holder and click-listener
 * types with the recycler_type row layout. Each row's text color follows the village's isButton
 * flag, and the adapter only reads that flag, never changes it.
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
import com.welberen.dispatch.entity.VillageEntity;

import java.util.ArrayList;

public class PerformanceInfoAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor with the caller's list, which is held by reference rather than
     * copied and must be non-null.
     */
    private ArrayList<VillageEntity> mList = new ArrayList<>();
    private TypeAdapter.OnRecyclerItemClickListener mListener;

    public PerformanceInfoAdapter(Context context, ArrayList<VillageEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public TypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mListener is read only here, when a holder is created, so a listener set later reaches
        // only holders created after it.
        return new TypeAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_type, parent, false),mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).village_name);
        // isButton 0 uses color1B2637; any other value, e.g. 1, uses color4B94FA.
        if (mList.get(position).isButton==0){
            holder.tv_name.setTextColor(AppApplication.getInstance().getColor(R.color.color1B2637));
        }else {
            holder.tv_name.setTextColor(AppApplication.getInstance().getColor(R.color.color4B94FA));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setItemClickListener(TypeAdapter.OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        // item的点击事件
        public void onItemClick(View view, int position);
    }

    /**
     * ButterKnife fills tv_name through PerformanceInfoAdapter$ViewHolder_ViewBinding, and the
     * whole row forwards clicks with its adapter position.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TypeAdapter.OnRecyclerItemClickListener mListener;
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder(View itemView, TypeAdapter.OnRecyclerItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row already removed,
            // and mListener must be non-null when a row is tapped.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
