/*
 * Binds each annotated view field of WriteAddress to the view with the matching ID in the inflated
 * layout, and clears them all again on unbind. The constructor fails with an exception carrying
 * the field description when a required view is absent or of another type, so the layout must
 * contain all eight IDs.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;
import com.google.android.gms.ads.AdView;

public class WriteAddress_ViewBinding implements Unbinder {
  private WriteAddress target;

  public WriteAddress_ViewBinding(WriteAddress target, View source) {
    this.target = target;

    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    target.write = Utils.findRequiredViewAsType(source, R.id.write, "field 'write'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  public void unbind() {
    WriteAddress target = this.target;
    // target is cleared before the fields, so a second unbind is detected and throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.street = null;
    target.city = null;
    target.state = null;
    target.country = null;
    target.write = null;
    target.cancel = null;
    target.adView = null;
    target.save = null;
  }
}
