/*
 * Fills the ten view fields of a StatisticsAct from a view tree and clears them again. The
 * constructor looks each view up by id through Utils.findRequiredViewAsType and casts it to its
 * field's type. unbind nulls the same fields and can succeed only once per instance.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class StatisticsAct_ViewBinding implements Unbinder {
    private StatisticsAct target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public StatisticsAct_ViewBinding(StatisticsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public StatisticsAct_ViewBinding(StatisticsAct target, View source) {
        this.target = target;

        // Throws if an id is missing or its view has another type. The quoted field name is used
        // in that error.
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
        target.rv_day = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rv_day'", RecyclerView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
        target.img_end = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'img_end'", ImageView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_card_replacement = Utils.findRequiredViewAsType(source, R.id.tv_card_replacement, "field 'tv_card_replacement'", TextView.class);
        target.tv_ka = Utils.findRequiredViewAsType(source, R.id.tv_ka, "field 'tv_ka'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind finds null and throws
        // IllegalStateException.
        StatisticsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_title = null;
        target.img_black = null;
        target.rv_day = null;
        target.tv_time = null;
        target.img_start = null;
        target.img_end = null;
        target.tv_state = null;
        target.tv_card_replacement = null;
        target.tv_ka = null;
        target.tv_times = null;
    }
}
