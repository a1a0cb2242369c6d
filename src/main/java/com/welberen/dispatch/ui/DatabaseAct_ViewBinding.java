/*
 * Assigns each view field of DatabaseAct that carries @BindView, looking the view up by its id
 * under a root view, and sets those fields back to null on unbind. ButterKnife.bind in the
 * activity reaches this class through the class name the library expects.
 */
package com.welberen.dispatch.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberen.dispatch.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DatabaseAct_ViewBinding implements Unbinder {
  private DatabaseAct target;

  public DatabaseAct_ViewBinding(DatabaseAct target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DatabaseAct_ViewBinding(DatabaseAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception quoting the field description when the id is
    // missing from the layout or the view has the wrong type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.vp_apply_for = Utils.findRequiredViewAsType(source, R.id.vp_apply_for, "field 'vp_apply_for'", ViewPager.class);
    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", SmartTabLayout.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    DatabaseAct target = this.target;
    // A second unbind throws. target is cleared first, so this binder cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.rl_title = null;
    target.img_black = null;
    target.vp_apply_for = null;
    target.stb_title = null;
    target.img_search = null;
    target.tv_search = null;
    target.et_search = null;
  }
}
