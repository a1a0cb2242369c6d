/*
 * Wires an activity's view fields to the widgets of its inflated layout and later releases them.
 * Construction walks the source view tree once. For each field it looks up a widget by resource
 * id, checks the widget's class, and stores it straight into that field of the target activity.
 * The activity must therefore have set its content before a binding is made. The only state kept
 * here is the target reference. Unbind uses it to null every field the constructor set and then
 * drops it, so one instance covers a single bind-and-release cycle.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.commont.xlistview.RListView;
import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.DYLoadingView;
import com.welberen.dispatch.ui.widgit.RoundAngleFrameLayout;

/**
 * Implements Unbinder so the owning activity can keep this object as a handle and call unbind when
 * its widgets should stop being referenced.
 */
public class ApplyForInfoAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs. It also serves as the marker that tells unbind
     * whether this binding has already been released.
     */
    private ApplyForInfoAct target;

    /**
     * Convenience form that binds an activity against its whole window.
     */
    public ApplyForInfoAct_ViewBinding(ApplyForInfoAct target) {
        // The decor view is the window's root, so every id from the activity's content layout is
        // reachable beneath it. Binding before the layout is inflated makes the first required
        // lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lets a caller pick a narrower root view; every lookup below searches only under source.
     */
    public ApplyForInfoAct_ViewBinding(ApplyForInfoAct target, View source) {
        // Stored before any lookup so unbind has the reference. If a lookup below throws,
        // construction stops and the fields already written on the activity stay set.
        this.target = target;

        // Utils.findRequiredViewAsType calls findViewById on source and casts the result to the
        // given class. A missing id or a widget of another class raises IllegalStateException, and
        // its message includes the quoted field description. A layout edit that removes or retypes
        // a widget therefore fails here, at bind time.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_apply_name = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tv_apply_name'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_apply_number = Utils.findRequiredViewAsType(source, R.id.tv_apply_number, "field 'tv_apply_number'", TextView.class);
        target.tv_leave_days = Utils.findRequiredViewAsType(source, R.id.tv_leave_days, "field 'tv_leave_days'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        // A container is found regardless of its visibility, since findViewById also returns
        // widgets marked GONE. Every id here must exist in the layout even for sections the screen
        // hides at runtime.
        target.ll_agree_or_refuse = Utils.findRequiredViewAsType(source, R.id.ll_agree_or_refuse, "field 'll_agree_or_refuse'", LinearLayout.class);
        target.rlv_apply = Utils.findRequiredViewAsType(source, R.id.rlv_apply, "field 'rlv_apply'", RListView.class);
        // The custom widget classes here and below are cast the same way, so the layout must
        // declare exactly that class, or a subclass, at each id.
        target.dylv_loading = Utils.findRequiredViewAsType(source, R.id.dylv_loading, "field 'dylv_loading'", DYLoadingView.class);
        target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
        target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
        target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
        target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
        target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", TextView.class);
        target.tv_all_number = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'tv_all_number'", TextView.class);
        target.tv_remaining_personnel = Utils.findRequiredViewAsType(source, R.id.tv_remaining_personnel, "field 'tv_remaining_personnel'", TextView.class);
        // Uses findRequiredView with no class argument, so any View at this id is accepted and
        // only its absence is an error.
        target.view_ = Utils.findRequiredView(source, R.id.view_, "field 'view_'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // No lookup depends on another, so new fields can go anywhere in this list. Each one needs
        // a matching null assignment in unbind.
        target.ll_leave = Utils.findRequiredViewAsType(source, R.id.ll_leave, "field 'll_leave'", LinearLayout.class);
        target.ll_replacement = Utils.findRequiredViewAsType(source, R.id.ll_replacement, "field 'll_replacement'", LinearLayout.class);
        target.tv_replacement_shift = Utils.findRequiredViewAsType(source, R.id.tv_replacement_shift, "field 'tv_replacement_shift'", TextView.class);
        target.tv_replacement_time = Utils.findRequiredViewAsType(source, R.id.tv_replacement_time, "field 'tv_replacement_time'", TextView.class);
        target.tv_replacement_unit = Utils.findRequiredViewAsType(source, R.id.tv_replacement_unit, "field 'tv_replacement_unit'", TextView.class);
        target.tv_replacement_position = Utils.findRequiredViewAsType(source, R.id.tv_replacement_position, "field 'tv_replacement_position'", TextView.class);
        target.tv_replacement_reason = Utils.findRequiredViewAsType(source, R.id.tv_replacement_reason, "field 'tv_replacement_reason'", TextView.class);
        // This group follows the same pattern. Its container and its text views are separate
        // lookups, so renaming one id in the layout breaks only that field's lookup.
        target.ll_reporting = Utils.findRequiredViewAsType(source, R.id.ll_reporting, "field 'll_reporting'", LinearLayout.class);
        target.tv_reporting_name = Utils.findRequiredViewAsType(source, R.id.tv_reporting_name, "field 'tv_reporting_name'", TextView.class);
        target.tv_reporting_unit = Utils.findRequiredViewAsType(source, R.id.tv_reporting_unit, "field 'tv_reporting_unit'", TextView.class);
        target.tv_reporting_position = Utils.findRequiredViewAsType(source, R.id.tv_reporting_position, "field 'tv_reporting_position'", TextView.class);
        target.tv_reporting_start_time = Utils.findRequiredViewAsType(source, R.id.tv_reporting_start_time, "field 'tv_reporting_start_time'", TextView.class);
        target.tv_reporting_end_time = Utils.findRequiredViewAsType(source, R.id.tv_reporting_end_time, "field 'tv_reporting_end_time'", TextView.class);
        target.tv_reporting_number = Utils.findRequiredViewAsType(source, R.id.tv_reporting_number, "field 'tv_reporting_number'", TextView.class);
        target.tv_reporting_address = Utils.findRequiredViewAsType(source, R.id.tv_reporting_address, "field 'tv_reporting_address'", TextView.class);
        target.tv_reporting_info = Utils.findRequiredViewAsType(source, R.id.tv_reporting_info, "field 'tv_reporting_info'", TextView.class);
        // Same pattern again. All of these lookups run on every bind, whichever section the
        // activity later shows.
        target.ll_capital = Utils.findRequiredViewAsType(source, R.id.ll_capital, "field 'll_capital'", LinearLayout.class);
        target.tv_capital_name = Utils.findRequiredViewAsType(source, R.id.tv_capital_name, "field 'tv_capital_name'", TextView.class);
        target.tv_capital_unit = Utils.findRequiredViewAsType(source, R.id.tv_capital_unit, "field 'tv_capital_unit'", TextView.class);
        target.tv_capital_position = Utils.findRequiredViewAsType(source, R.id.tv_capital_position, "field 'tv_capital_position'", TextView.class);
        target.tv_capital_start_time = Utils.findRequiredViewAsType(source, R.id.tv_capital_start_time, "field 'tv_capital_start_time'", TextView.class);
        target.tv_capital_end_time = Utils.findRequiredViewAsType(source, R.id.tv_capital_end_time, "field 'tv_capital_end_time'", TextView.class);
        target.tv_capital_type = Utils.findRequiredViewAsType(source, R.id.tv_capital_type, "field 'tv_capital_type'", TextView.class);
        target.tv_capital_all_money = Utils.findRequiredViewAsType(source, R.id.tv_capital_all_money, "field 'tv_capital_all_money'", TextView.class);
        target.tv_capital_expenditure = Utils.findRequiredViewAsType(source, R.id.tv_capital_expenditure, "field 'tv_capital_expenditure'", TextView.class);
        target.tv_capital_info = Utils.findRequiredViewAsType(source, R.id.tv_capital_info, "field 'tv_capital_info'", TextView.class);
        target.tv_capital_loading = Utils.findRequiredViewAsType(source, R.id.tv_capital_loading, "field 'tv_capital_loading'", TextView.class);
        target.tv_capital_benefit = Utils.findRequiredViewAsType(source, R.id.tv_capital_benefit, "field 'tv_capital_benefit'", TextView.class);
        // The refusal-related fields are each bound from their own id. Nothing here links a
        // container to a text view by number, so any pairing is up to the layout.
        target.tv_refuse_reason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tv_refuse_reason'", TextView.class);
        target.rl_refuse_reason = Utils.findRequiredViewAsType(source, R.id.rl_refuse_reason, "field 'rl_refuse_reason'", RelativeLayout.class);
        target.rl_refuse_reason1 = Utils.findRequiredViewAsType(source, R.id.rl_refuse_reason1, "field 'rl_refuse_reason1'", RelativeLayout.class);
        target.rl_refuse_reason2 = Utils.findRequiredViewAsType(source, R.id.rl_refuse_reason2, "field 'rl_refuse_reason2'", RelativeLayout.class);
        target.rl_refuse_reason3 = Utils.findRequiredViewAsType(source, R.id.rl_refuse_reason3, "field 'rl_refuse_reason3'", RelativeLayout.class);
        target.tv_refuse_reason1 = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason1, "field 'tv_refuse_reason1'", TextView.class);
        target.tv_refuse_reason2 = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason2, "field 'tv_refuse_reason2'", TextView.class);
        target.tv_refuse_reason3 = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason3, "field 'tv_refuse_reason3'", TextView.class);
        target.tv_refuse_reason4 = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason4, "field 'tv_refuse_reason4'", TextView.class);
        // A second RListView field is bound independently of the earlier one, so the two ids must
        // be distinct for the fields to hold different widgets.
        target.rlv_image = Utils.findRequiredViewAsType(source, R.id.rlv_image, "field 'rlv_image'", RListView.class);
        target.tv_xiaojia = Utils.findRequiredViewAsType(source, R.id.tv_xiaojia, "field 'tv_xiaojia'", TextView.class);
        // RoundAngleFrameLayout is checked by cast like the other widget types.
        target.rfl_xj = Utils.findRequiredViewAsType(source, R.id.rfl_xj, "field 'rfl_xj'", RoundAngleFrameLayout.class);
        target.tv_xujia = Utils.findRequiredViewAsType(source, R.id.tv_xujia, "field 'tv_xujia'", TextView.class);
        target.rfl_xujia = Utils.findRequiredViewAsType(source, R.id.rfl_xujia, "field 'rfl_xujia'", RoundAngleFrameLayout.class);
        target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", TextView.class);
        target.img_max = Utils.findRequiredViewAsType(source, R.id.img_max, "field 'img_max'", ImageView.class);
        target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
        target.tv_go_time = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tv_go_time'", TextView.class);
        // Last lookup. Once it succeeds, every field that unbind clears holds a non-null widget.
        target.tv_go_time1 = Utils.findRequiredViewAsType(source, R.id.tv_go_time1, "field 'tv_go_time1'", TextView.class);
    }

    /**
     * Drops the widget references so the activity stops reaching its view hierarchy through these
     * fields once those views are no longer needed.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared first while the writes below still have
        // the activity to work on.
        ApplyForInfoAct target = this.target;
        // A second call fails loudly instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes, so this binding rejects any later unbind call even if
        // the activity lives on.
        this.target = null;

        // Each assignment mirrors one lookup in the two-argument constructor. A field bound there
        // but left out here keeps its widget referenced for as long as the activity lives.
        target.rl_title = null;
        target.img_black = null;
        target.img_type = null;
        target.tv_name = null;
        target.tv_type = null;
        target.tv_apply_name = null;
        target.tv_unit = null;
        target.tv_position = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.tv_apply_number = null;
        target.tv_leave_days = null;
        target.tv_info = null;
        target.ll_agree_or_refuse = null;
        target.rlv_apply = null;
        target.dylv_loading = null;
        target.rl_loading = null;
        target.tv_type1 = null;
        target.tv_agree = null;
        target.tv_refuse = null;
        target.tv_destination = null;
        target.tv_all_number = null;
        target.tv_remaining_personnel = null;
        // Cleared like the typed fields even though it was bound without a class check.
        target.view_ = null;
        target.tv_title = null;
        target.ll_leave = null;
        target.ll_replacement = null;
        target.tv_replacement_shift = null;
        target.tv_replacement_time = null;
        target.tv_replacement_unit = null;
        target.tv_replacement_position = null;
        target.tv_replacement_reason = null;
        target.ll_reporting = null;
        target.tv_reporting_name = null;
        target.tv_reporting_unit = null;
        target.tv_reporting_position = null;
        target.tv_reporting_start_time = null;
        target.tv_reporting_end_time = null;
        target.tv_reporting_number = null;
        target.tv_reporting_address = null;
        target.tv_reporting_info = null;
        target.ll_capital = null;
        target.tv_capital_name = null;
        target.tv_capital_unit = null;
        target.tv_capital_position = null;
        target.tv_capital_start_time = null;
        target.tv_capital_end_time = null;
        target.tv_capital_type = null;
        target.tv_capital_all_money = null;
        target.tv_capital_expenditure = null;
        target.tv_capital_info = null;
        target.tv_capital_loading = null;
        target.tv_capital_benefit = null;
        target.tv_refuse_reason = null;
        target.rl_refuse_reason = null;
        target.rl_refuse_reason1 = null;
        target.rl_refuse_reason2 = null;
        target.rl_refuse_reason3 = null;
        target.tv_refuse_reason1 = null;
        target.tv_refuse_reason2 = null;
        target.tv_refuse_reason3 = null;
        target.tv_refuse_reason4 = null;
        target.rlv_image = null;
        target.tv_xiaojia = null;
        target.rfl_xj = null;
        target.tv_xujia = null;
        target.rfl_xujia = null;
        target.tv_list = null;
        target.img_max = null;
        target.rl_image = null;
        target.tv_go_time = null;
        // After this line every bound field reads null, so activity code that touches them after
        // unbind gets a NullPointerException.
        target.tv_go_time1 = null;
    }
}
