/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up twenty-three views by
 * resource id in the given root and stores each one, cast to its declared type, into a field of
 * the fragment. unbind later sets those same fields back to null. The two calls must come in that
 * order, and unbind may run only once per binding.
 */
package com.welberen.dispatch.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; it is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * Every lookup is required. If source has no view with one of these ids, or the view is not of
   * the requested class, Butter Knife's Utils throws an IllegalStateException naming the field
   * from the quoted description. Fields assigned before that point stay set.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.et_room_no = Utils.findRequiredViewAsType(source, R.id.et_room_no, "field 'et_room_no'", EditText.class);
    target.et_other_id = Utils.findRequiredViewAsType(source, R.id.et_other_id, "field 'et_other_id'", EditText.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.tv_attendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'tv_attendance'", TextView.class);
    target.tv_ask_for_leave = Utils.findRequiredViewAsType(source, R.id.tv_ask_for_leave, "field 'tv_ask_for_leave'", TextView.class);
    target.tv_absenteeism = Utils.findRequiredViewAsType(source, R.id.tv_absenteeism, "field 'tv_absenteeism'", TextView.class);
    target.tv_reporting = Utils.findRequiredViewAsType(source, R.id.tv_reporting, "field 'tv_reporting'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The portrait is bound as the app's own CircleImageView, so the layout must use that class at
    // this id and not a plain ImageView.
    target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", CircleImageView.class);
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_clock_in = Utils.findRequiredViewAsType(source, R.id.rl_clock_in, "field 'rl_clock_in'", RelativeLayout.class);
    target.tv_clock_in = Utils.findRequiredViewAsType(source, R.id.tv_clock_in, "field 'tv_clock_in'", TextView.class);
    target.img_clock_in = Utils.findRequiredViewAsType(source, R.id.img_clock_in, "field 'img_clock_in'", ImageView.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_card_replacement = Utils.findRequiredViewAsType(source, R.id.tv_card_replacement, "field 'tv_card_replacement'", TextView.class);
    target.ll_statistics = Utils.findRequiredViewAsType(source, R.id.ll_statistics, "field 'll_statistics'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_address_new = Utils.findRequiredViewAsType(source, R.id.ll_address_new, "field 'll_address_new'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the fields can still be cleared after the member is
    // nulled.
    HomeFragment target = this.target;
    // A second call to unbind ends here, because the first call already set the member to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view hierarchy; fragment
    // code that touches these fields after this sees null.
    target.tv_content = null;
    target.et_room_no = null;
    target.et_other_id = null;
    target.tv_switch = null;
    target.tv_attendance = null;
    target.tv_ask_for_leave = null;
    target.tv_absenteeism = null;
    target.tv_reporting = null;
    target.tv_name = null;
    target.img_portrait = null;
    target.img_state = null;
    target.ll_setting = null;
    target.tv_address = null;
    target.rl_clock_in = null;
    target.tv_clock_in = null;
    target.img_clock_in = null;
    target.tv_role_name = null;
    target.tv_range = null;
    target.ll_address = null;
    target.tv_card_replacement = null;
    target.ll_statistics = null;
    target.tv_time = null;
    target.ll_address_new = null;
  }
}
