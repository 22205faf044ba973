/*
 * Binds WriteGeoLocation's six view fields to views found by id in the inflated layout and clears
 * them again on unbind.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class WriteGeoLocation_ViewBinding implements Unbinder {

  private WriteGeoLocation target;

  /**
   * Each lookup fails at once if a view with that id is missing or is not of the given type, so
   * the layout must provide all six.
   */
  public WriteGeoLocation_ViewBinding(WriteGeoLocation target, View source) {
    this.target = target;

    target.latitude = Utils.findRequiredViewAsType(source, R.id.latitude, "field 'latitude'", EditText.class);
    target.longitude = Utils.findRequiredViewAsType(source, R.id.longitude, "field 'longitude'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.write = Utils.findRequiredViewAsType(source, R.id.write, "field 'write'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  public void unbind() {
    WriteGeoLocation target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latitude = null;
    target.longitude = null;
    target.description = null;
    target.write = null;
    target.cancel = null;
    target.save = null;
  }
}
