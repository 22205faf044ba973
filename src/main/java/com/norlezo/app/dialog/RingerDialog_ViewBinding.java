/*
 * Assigns RingerDialog's spinner and two text fields from its view tree and clears them on unbind.
 * Each lookup fails if the id is missing from the layout or has another type.
 */
package com.norlezo.app.dialog;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class RingerDialog_ViewBinding implements Unbinder {
  private RingerDialog target;

  public RingerDialog_ViewBinding(RingerDialog target) {
    // Searches the window's decor view, so setContentView must already have run in the dialog.
    this(target, target.getWindow().getDecorView());
  }

  public RingerDialog_ViewBinding(RingerDialog target, View source) {
    this.target = target;

    // The spinner is looked up as a plain Spinner, which is the type the dialog's adapter and
    // listener code uses.
    target.ringType = Utils.findRequiredViewAsType(source, R.id.ringType, "field 'ringType'", Spinner.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can be nulled after target is cleared; a second unbind throws.
    RingerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ringType = null;
    target.cancel = null;
    target.ok = null;
  }
}
