/*
 * Assigns SeekbarDialog's slider, two buttons, title and progress label from its view tree and
 * nulls them on unbind. Each lookup fails if the id is missing or has another type, naming the
 * quoted field in the error. The dialog's onCreate reads and configures all five fields right
 * after binding, so all of them must be present in seekbar_dialog.
 */
package com.norlezo.app.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class SeekbarDialog_ViewBinding implements Unbinder {
  private SeekbarDialog target;

  public SeekbarDialog_ViewBinding(SeekbarDialog target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SeekbarDialog_ViewBinding(SeekbarDialog target, View source) {
    this.target = target;

    // The slider must be a SeekBar because the dialog sets its maximum and change listener.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // txtProgress shows the scaled value that the dialog's change listener computes.
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can be cleared after target is nulled; a second unbind throws.
    SeekbarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.cancel = null;
    target.ok = null;
    target.title = null;
    target.txtProgress = null;
  }
}
