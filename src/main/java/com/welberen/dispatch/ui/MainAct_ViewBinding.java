/*
 * Fills MainAct's thirteen @BindView fields from a view tree and clears them again. Each lookup is
 * required and typed, so a missing id or a view of the wrong class fails at once. unbind nulls
 * every field and throws IllegalStateException if it is called a second time.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;

public class MainAct_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the binding as used up.
     */
    private MainAct target;

    /**
     * Searches the window's decor view, so the activity's content must already be set.
     */
    public MainAct_ViewBinding(MainAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that is searched; the quoted field name appears in the failure message.
     */
    public MainAct_ViewBinding(MainAct target, View source) {
        this.target = target;

        target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
        target.ll_my = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'll_my'", LinearLayout.class);
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
        target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
        target.img_my = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'img_my'", ImageView.class);
        target.ll_work = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
        target.img_work = Utils.findRequiredViewAsType(source, R.id.img_work, "field 'img_work'", ImageView.class);
        target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
        target.ll_address_book = Utils.findRequiredViewAsType(source, R.id.ll_address_book, "field 'll_address_book'", LinearLayout.class);
        target.img_address_book = Utils.findRequiredViewAsType(source, R.id.img_address_book, "field 'img_address_book'", ImageView.class);
        target.tv_address_book = Utils.findRequiredViewAsType(source, R.id.tv_address_book, "field 'tv_address_book'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);

    }

    @Override
    public void unbind() {
        MainAct target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_home = null;
        target.ll_my = null;
        target.tv_home = null;
        target.tv_my = null;
        target.img_home = null;
        target.img_my = null;
        target.ll_work = null;
        target.img_work = null;
        target.tv_work = null;
        target.ll_address_book = null;
        target.img_address_book = null;
        target.tv_address_book = null;
        target.tv_number = null;
    }
}
