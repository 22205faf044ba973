/*
 * Assigns the activity's @BindView fields by looking up each view id under a root view and
 * checking the view's type, and unbind clears them again. ButterKnife.bind(activity) reaches the
 * one-argument constructor, which searches the whole window.
 */
package com.norlezo.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;
import com.google.android.gms.ads.AdView;

public class ReadCoreDataActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fields; null after unbind marks the bindings as cleared.
   */
  private ReadCoreDataActivity target;

  @UiThread
  public ReadCoreDataActivity_ViewBinding(ReadCoreDataActivity target) {
    // The window's decor view is the root of the whole view tree, so every id in the content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadCoreDataActivity_ViewBinding(ReadCoreDataActivity target, View source) {
    this.target = target;

    // Throws an exception whose message names the field if the id is absent or the view is not of
    // the expected class. A layout change that drops or retypes one of these views therefore fails
    // at bind time rather than at first use.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgDrawer = Utils.findRequiredViewAsType(source, R.id.img_drawer, "field 'imgDrawer'", ImageView.class);
    target.trctag = Utils.findRequiredViewAsType(source, R.id.trctag, "field 'trctag'", TextView.class);
    target.trcta = Utils.findRequiredViewAsType(source, R.id.trcta, "field 'trcta'", TextView.class);
    target.trcsn = Utils.findRequiredViewAsType(source, R.id.trcsn, "field 'trcsn'", TextView.class);
    target.trcatoa = Utils.findRequiredViewAsType(source, R.id.trcatoa, "field 'trcatoa'", TextView.class);
    target.trcsak = Utils.findRequiredViewAsType(source, R.id.trcsak, "field 'trcsak'", TextView.class);
    target.trcsign = Utils.findRequiredViewAsType(source, R.id.trcsign, "field 'trcsign'", TextView.class);
    target.trcpp = Utils.findRequiredViewAsType(source, R.id.trcpp, "field 'trcpp'", TextView.class);
    target.trcmi = Utils.findRequiredViewAsType(source, R.id.trcmi, "field 'trcmi'", TextView.class);
    target.trcdf = Utils.findRequiredViewAsType(source, R.id.trcdf, "field 'trcdf'", TextView.class);
    target.trcsize = Utils.findRequiredViewAsType(source, R.id.trcsize, "field 'trcsize'", TextView.class);
    target.trcwr = Utils.findRequiredViewAsType(source, R.id.trcwr, "field 'trcwr'", TextView.class);
    target.trccanbe = Utils.findRequiredViewAsType(source, R.id.trccanbe, "field 'trccanbe'", TextView.class);
    target.mainLyr = Utils.findRequiredViewAsType(source, R.id.main_lyr, "field 'mainLyr'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadCoreDataActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's references to its views.
    target.imgBack = null;
    target.toolbarTitle = null;
    target.imgDrawer = null;
    target.trctag = null;
    target.trcta = null;
    target.trcsn = null;
    target.trcatoa = null;
    target.trcsak = null;
    target.trcsign = null;
    target.trcpp = null;
    target.trcmi = null;
    target.trcdf = null;
    target.trcsize = null;
    target.trcwr = null;
    target.trccanbe = null;
    target.mainLyr = null;
    target.adView = null;
  }
}
