/*
 * Looks up every view of one funds statistics row by its resource id inside the row view and
 * stores it in the matching field of the holder, so the adapter can use those fields directly. The
 * constructor must run before any field is read. unbind later sets every field back to null and
 * can be called only once.
 */
package com.welberen.dispatch.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.welberen.dispatch.ui.widgit.AreLoadingNewView;

@UiThread
public class FundsStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. A null value marks the bindings as already cleared, and
   * unbind checks for it.
   */
  private FundsStatisticsAdapter.ViewHolder target;

  @UiThread
  public FundsStatisticsAdapter$ViewHolder_ViewBinding(FundsStatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the row layout has no view with this
    // id or the view is not of the given class. The quoted field name is used in that error
    // message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.alnw_loading = Utils.findRequiredViewAsType(source, R.id.alnw_loading, "field 'alnw_loading'", AreLoadingNewView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.ll_loading_1 = Utils.findRequiredViewAsType(source, R.id.ll_loading_1, "field 'll_loading_1'", LinearLayout.class);
    target.ll_loading_2 = Utils.findRequiredViewAsType(source, R.id.ll_loading_2, "field 'll_loading_2'", LinearLayout.class);
    target.ll_loading_3 = Utils.findRequiredViewAsType(source, R.id.ll_loading_3, "field 'll_loading_3'", LinearLayout.class);
    target.tv_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tv_name_1'", TextView.class);
    target.tv_money_1 = Utils.findRequiredViewAsType(source, R.id.tv_money_1, "field 'tv_money_1'", TextView.class);
    target.tv_loading_1 = Utils.findRequiredViewAsType(source, R.id.tv_loading_1, "field 'tv_loading_1'", TextView.class);
    target.tv_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tv_name_2'", TextView.class);
    target.tv_money_2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'tv_money_2'", TextView.class);
    target.tv_loading_2 = Utils.findRequiredViewAsType(source, R.id.tv_loading_2, "field 'tv_loading_2'", TextView.class);
    target.tv_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tv_name_3'", TextView.class);
    target.tv_money_3 = Utils.findRequiredViewAsType(source, R.id.tv_money_3, "field 'tv_money_3'", TextView.class);
    target.tv_loading_3 = Utils.findRequiredViewAsType(source, R.id.tv_loading_3, "field 'tv_loading_3'", TextView.class);
    // These four fields are declared as plain View on the holder, so they are looked up without a
    // type check.
    target.view_loading = Utils.findRequiredView(source, R.id.view_loading, "field 'view_loading'");
    target.view_loading_1 = Utils.findRequiredView(source, R.id.view_loading_1, "field 'view_loading_1'");
    target.view_loading_2 = Utils.findRequiredView(source, R.id.view_loading_2, "field 'view_loading_2'");
    target.view_loading_3 = Utils.findRequiredView(source, R.id.view_loading_3, "field 'view_loading_3'");
    // The last lookup. Every field bound here is cleared again in unbind.
    target.img_next = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'img_next'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundsStatisticsAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing the fields, so any later unbind takes the
    // error path above.
    this.target = null;

    // After this point every view field of the holder is null, and reading one in the adapter
    // would fail.
    target.tv_name = null;
    target.tv_money = null;
    target.alnw_loading = null;
    target.tv_loading = null;
    target.ll_loading_1 = null;
    target.ll_loading_2 = null;
    target.ll_loading_3 = null;
    target.tv_name_1 = null;
    target.tv_money_1 = null;
    target.tv_loading_1 = null;
    target.tv_name_2 = null;
    target.tv_money_2 = null;
    target.tv_loading_2 = null;
    target.tv_name_3 = null;
    target.tv_money_3 = null;
    target.tv_loading_3 = null;
    target.view_loading = null;
    target.view_loading_1 = null;
    target.view_loading_2 = null;
    target.view_loading_3 = null;
    target.img_next = null;
  }
}
