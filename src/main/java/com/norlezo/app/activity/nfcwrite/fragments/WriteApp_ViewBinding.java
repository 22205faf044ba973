/*
 * Connects a WriteApp's view fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each view by id and assigns it to the matching field, and unbind
 * clears those same fields and the stored target. A binding is released once: the first unbind
 * clears it, and any later call throws.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

/**
 * Binds the WriteApp fields to views in its layout. The two message views are bound to the fields
 * androidLabel and iosLabel from the ids wmsg1 and wmsg2.
 */
public class WriteApp_ViewBinding implements Unbinder {
  private WriteApp target;

  public WriteApp_ViewBinding(WriteApp target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view is not of the expected type, so a layout change shows up as soon as the form binds.
    target.androidPackage = Utils.findRequiredViewAsType(source, R.id.android_package, "field 'androidPackage'", EditText.class);
    target.iosPackage = Utils.findRequiredViewAsType(source, R.id.ios_package, "field 'iosPackage'", EditText.class);
    target.selectType = Utils.findRequiredViewAsType(source, R.id.selectType, "field 'selectType'", Spinner.class);
    target.selectPackage = Utils.findRequiredViewAsType(source, R.id.selectPackage, "field 'selectPackage'", Button.class);
    target.write = Utils.findRequiredViewAsType(source, R.id.write, "field 'write'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.lyrAndroid = Utils.findRequiredViewAsType(source, R.id.lyr_android, "field 'lyrAndroid'", LinearLayout.class);
    target.androidLabel = Utils.findRequiredViewAsType(source, R.id.wmsg1, "field 'androidLabel'", TextView.class);
    target.iosLabel = Utils.findRequiredViewAsType(source, R.id.wmsg2, "field 'iosLabel'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  public void unbind() {
    WriteApp target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so the views can be freed
    // after they are destroyed.
    target.androidPackage = null;
    target.iosPackage = null;
    target.selectType = null;
    target.selectPackage = null;
    target.write = null;
    target.cancel = null;
    target.lyrAndroid = null;
    target.androidLabel = null;
    target.iosLabel = null;
    target.save = null;
  }
}
