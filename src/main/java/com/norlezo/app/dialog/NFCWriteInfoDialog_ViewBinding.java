/*
 * Assigns NFCWriteInfoDialog's message text, OK text and image fields from its view tree and
 * clears them on unbind. ButterKnife.bind in the dialog's onCreate is what creates this binding,
 * after the layout is set.
 */
package com.norlezo.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class NFCWriteInfoDialog_ViewBinding implements Unbinder {
  private NFCWriteInfoDialog target;

  public NFCWriteInfoDialog_ViewBinding(NFCWriteInfoDialog target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NFCWriteInfoDialog_ViewBinding(NFCWriteInfoDialog target, View source) {
    this.target = target;

    target.writeInfo = Utils.findRequiredViewAsType(source, R.id.write_info, "field 'writeInfo'", TextView.class);
    // The OK control is looked up as a TextView, so the layout may use any TextView subclass, such
    // as a Button, for it.
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after the field is nulled;
    // a second unbind throws.
    NFCWriteInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeInfo = null;
    target.ok = null;
    target.img = null;
  }
}
