/*
 * Connects a VehicleManagementAdapter.ViewHolder to its trip row. The constructor looks up fifteen
 * TextViews by id and stores each one in the holder field of the same name, and unbind() sets all
 * fifteen back to null. Utils.findRequiredViewAsType throws if an id is absent or the view is not
 * a TextView. Because of this, recycler_vehicle_management has to contain every one of these ids
 * for the holder to be built.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class VehicleManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleManagementAdapter.ViewHolder target;

  @UiThread
  public VehicleManagementAdapter$ViewHolder_ViewBinding(VehicleManagementAdapter.ViewHolder target,
      View source) {
    // Stored so that unbind() knows which holder to clear.
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_license_plate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tv_license_plate'", TextView.class);
    target.tv_passenger = Utils.findRequiredViewAsType(source, R.id.tv_passenger, "field 'tv_passenger'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_go_time = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tv_go_time'", TextView.class);
    target.tv_driver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
    target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_contact_passengers = Utils.findRequiredViewAsType(source, R.id.tv_contact_passengers, "field 'tv_contact_passengers'", TextView.class);
    target.tv_contact_the_driver = Utils.findRequiredViewAsType(source, R.id.tv_contact_the_driver, "field 'tv_contact_the_driver'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleManagementAdapter.ViewHolder target = this.target;
    // A repeated unbind() fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field looked up in the constructor is cleared here, so the holder holds no views after
    // unbinding.
    target.tv_name = null;
    target.tv_id = null;
    target.tv_license_plate = null;
    target.tv_passenger = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_go_time = null;
    target.tv_driver = null;
    target.tv_style = null;
    target.tv_type = null;
    target.tv_contact_passengers = null;
    target.tv_contact_the_driver = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_error = null;
  }
}
