/*
 * Fills the eighteen view fields of a SubsidyAct from a view tree and clears them again. The
 * constructor resolves each field by id and casts it to the declared class through
 * Utils.findRequiredViewAsType. unbind sets every one of those fields back to null. The binding
 * holds its target only between construction and the first unbind, which is how a second call is
 * detected.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.CircleImageView;

public class SubsidyAct_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private SubsidyAct target;

    public SubsidyAct_ViewBinding(SubsidyAct target) {
        // Looks views up under the window's decor view, so the activity must have set its content
        // view first.
        this(target, target.getWindow().getDecorView());
    }

    public SubsidyAct_ViewBinding(SubsidyAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class. The quoted
        // text names the field in that error.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
        // The layout must use CircleImageView at this id, or the cast check fails here.
        target.img_portrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'img_portrait'", CircleImageView.class);
        target.tv_day_money = Utils.findRequiredViewAsType(source, R.id.tv_day_money, "field 'tv_day_money'", TextView.class);
        target.tv_all_day = Utils.findRequiredViewAsType(source, R.id.tv_all_day, "field 'tv_all_day'", TextView.class);
        target.tv_altitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tv_altitude'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
        target.tv_have_holiday = Utils.findRequiredViewAsType(source, R.id.tv_have_holiday, "field 'tv_have_holiday'", TextView.class);
        target.tv_absences_days = Utils.findRequiredViewAsType(source, R.id.tv_absences_days, "field 'tv_absences_days'", TextView.class);
        target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_subsidy = Utils.findRequiredViewAsType(source, R.id.tv_subsidy, "field 'tv_subsidy'", TextView.class);
        // The three panels that villageSubsidy shows or hides are bound here as RelativeLayout.
        target.rl_view1 = Utils.findRequiredViewAsType(source, R.id.rl_view1, "field 'rl_view1'", RelativeLayout.class);
        target.rl_view2 = Utils.findRequiredViewAsType(source, R.id.rl_view2, "field 'rl_view2'", RelativeLayout.class);
        target.rl_view3 = Utils.findRequiredViewAsType(source, R.id.rl_view3, "field 'rl_view3'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reads and clears the target first, so a repeated unbind throws instead of silently
        // nulling fields again.
        SubsidyAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block none of the eighteen fields refers to a view, so any view access has to
        // happen while the activity is still bound.
        target.rl_title = null;
        target.img_black = null;
        target.tv_name = null;
        target.img_state = null;
        target.img_portrait = null;
        target.tv_day_money = null;
        target.tv_all_day = null;
        target.tv_altitude = null;
        target.tv_type = null;
        target.tv_all_money = null;
        target.tv_have_holiday = null;
        target.tv_absences_days = null;
        target.ll_time = null;
        target.tv_time = null;
        target.tv_subsidy = null;
        target.rl_view1 = null;
        target.rl_view2 = null;
        target.rl_view3 = null;
    }


}
