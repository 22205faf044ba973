/*
 * Binds WritePhone's phone field and three buttons from the inflated layout and nulls them again
 * on unbind.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class WritePhone_ViewBinding implements Unbinder {

  private WritePhone target;

  /**
   * Lookups fail immediately when an id is absent from the layout or the view has another type.
   */
  public WritePhone_ViewBinding(WritePhone target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.write = Utils.findRequiredViewAsType(source, R.id.write, "field 'write'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  public void unbind() {
    WritePhone target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.write = null;
    target.cancel = null;
    target.save = null;
  }
}
