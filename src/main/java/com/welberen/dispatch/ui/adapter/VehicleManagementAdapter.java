/*
 * Shows VehicleManagementEntity trips in a RecyclerView, one recycler_vehicle_management row each.
 * onBindViewHolder reads one entity and fills about fifteen text views with its type tag, key,
 * plate, passenger, addresses, times, driver, status and action button. Colors come from strings
 * on the entity and go through Color.parseColor. Taps on the row, the two contact texts and the
 * action button all reach one OnRecyclerItemClickListener with the tapped view and the position.
 * The listener must be set before holders are created, because each holder keeps the one it
 * received.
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
import com.welberen.dispatch.entity.VehicleManagementEntity;

import java.util.ArrayList;

public class VehicleManagementAdapter extends RecyclerView.Adapter<VehicleManagementAdapter.ViewHolder> {
    private Context context;
    private VehicleManagementAdapter.OnRecyclerItemClickListener mListener;
    /**
     * Shared with the caller by reference; the adapter reads it on every bind.
     */
    private ArrayList<VehicleManagementEntity> mList;

    public VehicleManagementAdapter(Context context, ArrayList<VehicleManagementEntity> list) {
        this.context = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public VehicleManagementAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the listener as it is now; later changes do not reach this holder.
        return new VehicleManagementAdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recycler_vehicle_management, parent, false), this.mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleManagementAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).type_tag.name);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for other strings, so each color field must be in a form it can
        // parse.
        holder.tv_name.setTextColor(Color.parseColor(mList.get(position).type_tag.color));
        holder.tv_id.setText(mList.get(position).key);
        // The label is a fixed prefix followed by the value, so a null value shows up as the text
        // null.
        holder.tv_license_plate.setText("车牌 " + mList.get(position).driverInfoEntity.car_no);
        holder.tv_passenger.setText("乘客 " + mList.get(position).userEntity.nickname);
        holder.tv_start_address.setText("出发地点：" + mList.get(position).set_out_place);
        holder.tv_end_address.setText("到达地点：" + mList.get(position).destination);
        // Each time line is GONE when its value is null or empty, which removes its space from the
        // row; the same row can show one, two or three time lines.
        if (TextUtils.isEmpty(mList.get(position).go_time)) {
            holder.tv_go_time.setVisibility(View.GONE);
        } else {
            holder.tv_go_time.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mList.get(position).set_out_time)) {
            holder.tv_start_time.setVisibility(View.GONE);
        } else {
            holder.tv_start_time.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mList.get(position).arrive_time)) {
            holder.tv_end_time.setVisibility(View.GONE);
        } else {
            holder.tv_end_time.setVisibility(View.VISIBLE);
        }
        // The text is set even on hidden lines; a null time would read as null here, but those
        // lines were made GONE above.
        holder.tv_start_time.setText("出发时间：" + mList.get(position).set_out_time);
        holder.tv_end_time.setText("结束时间：" + mList.get(position).arrive_time);
        holder.tv_go_time.setText("离村时间：" + mList.get(position).go_time);
        holder.tv_style.setText(mList.get(position).status_tag.name);
        holder.tv_style.setTextColor(Color.parseColor(mList.get(position).status_tag.color));
        holder.tv_driver.setText("司机：" + mList.get(position).driverInfoEntity.driver_name + " " + mList.get(position).driverInfoEntity.driver_mobile);
        // The action button is shown only when its name is not empty, and its text and background
        // are set only in that case; a hidden button keeps the old text, which is not seen.
        if (TextUtils.isEmpty(mList.get(position).handleButtonEntity.name)) {
            holder.tv_type.setVisibility(View.GONE);
        } else {
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(mList.get(position).handleButtonEntity.name);
            holder.tv_type.setBackgroundColor(Color.parseColor(mList.get(position).handleButtonEntity.color));
        }
        // Same pattern as the action button: trip_status_tag supplies the text and the background
        // color of the tv_error badge, which is shown only when the name is present.
        if (TextUtils.isEmpty(mList.get(position).trip_status_tag.name)) {
            holder.tv_error.setVisibility(View.GONE);
        } else {
            holder.tv_error.setVisibility(View.VISIBLE);
            holder.tv_error.setText(mList.get(position).trip_status_tag.name);
            holder.tv_error.setBackgroundColor(Color.parseColor(mList.get(position).trip_status_tag.color));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the views of one trip row and passes four kinds of tap to one listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.tv_license_plate)
        TextView tv_license_plate;
        @BindView(R.id.tv_passenger)
        TextView tv_passenger;
        @BindView(R.id.tv_start_address)
        TextView tv_start_address;
        @BindView(R.id.tv_end_address)
        TextView tv_end_address;
        @BindView(R.id.tv_go_time)
        TextView tv_go_time;
        @BindView(R.id.tv_start_time)
        TextView tv_start_time;
        @BindView(R.id.tv_end_time)
        TextView tv_end_time;
        @BindView(R.id.tv_driver)
        TextView tv_driver;
        @BindView(R.id.tv_style)
        TextView tv_style;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_error)
        TextView tv_error;
        @BindView(R.id.tv_contact_passengers)
        TextView tv_contact_passengers;
        @BindView(R.id.tv_contact_the_driver)
        TextView tv_contact_the_driver;

        private final VehicleManagementAdapter.OnRecyclerItemClickListener mListener;

        ViewHolder(View itemView, VehicleManagementAdapter.OnRecyclerItemClickListener listener) {
            super(itemView);
            // Fills the @BindView fields, which the click setup below needs.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The two contact texts and the action button get the same handler as the row, so the
            // listener tells them apart by the view, for example by its id.
            tv_contact_passengers.setOnClickListener(this);
            tv_contact_the_driver.setOnClickListener(this);
            tv_type.setOnClickListener(this);
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is -1 while the item is being removed; that value is passed on
            // unchanged.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnRecyclerItemClickListener {
        public void onItemClick(View v, int position);
    }

    /**
     * Call this before the list is shown; holders that already exist keep their earlier listener.
     */
    public void setItemClickListener(VehicleManagementAdapter.OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }
}
