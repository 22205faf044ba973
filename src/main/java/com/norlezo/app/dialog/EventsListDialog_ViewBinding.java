/*
 * Fills EventsListDialog's two checkbox fields and two button fields from its view tree and nulls
 * them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails if the
 * id is missing or has another type, naming the quoted field in its message.
 */
package com.norlezo.app.dialog;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class EventsListDialog_ViewBinding implements Unbinder {
  private EventsListDialog target;

  public EventsListDialog_ViewBinding(EventsListDialog target) {
    // Uses the window's decor view as the root, so the layout must already be set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  public EventsListDialog_ViewBinding(EventsListDialog target, View source) {
    this.target = target;

    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", AppCompatCheckBox.class);
    target.bluetooth = Utils.findRequiredViewAsType(source, R.id.bluetooth, "field 'bluetooth'", AppCompatCheckBox.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so this call can still null the
    // views while a repeat call finds null and throws.
    EventsListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected along with the dialog's window.
    target.wifi = null;
    target.bluetooth = null;
    target.cancel = null;
    target.ok = null;
  }
}
