/*
 * Assigns RatingDialog's three text fields from its view tree and clears them on unbind. Each
 * lookup fails if the id is missing from the layout or is not a TextView.
 */
package com.norlezo.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  public RatingDialog_ViewBinding(RatingDialog target) {
    // Searches the window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RatingDialog_ViewBinding(RatingDialog target, View source) {
    this.target = target;

    // The dialog's onCreate attaches click handlers to these fields, so they must be filled before
    // that happens.
    target.rateNow = Utils.findRequiredViewAsType(source, R.id.rate_now, "field 'rateNow'", TextView.class);
    target.remindLater = Utils.findRequiredViewAsType(source, R.id.remind_later, "field 'remindLater'", TextView.class);
    target.noThanks = Utils.findRequiredViewAsType(source, R.id.no_thanks, "field 'noThanks'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can be nulled after target is cleared; a second unbind throws.
    RatingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateNow = null;
    target.remindLater = null;
    target.noThanks = null;
  }
}
