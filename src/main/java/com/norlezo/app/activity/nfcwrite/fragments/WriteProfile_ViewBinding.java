/*
 * Binds WriteProfile's fourteen text fields and three buttons to views found by id in the inflated
 * layout, and nulls them again on unbind, so the fragment's view fields are only usable between
 * bind and unbind.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class WriteProfile_ViewBinding implements Unbinder {

  private WriteProfile target;

  /**
   * Each lookup fails at once if the layout lacks that id or the view is not of the stated type,
   * so binding the profile layout requires all seventeen views. The quoted names appear in that
   * failure message.
   */
  public WriteProfile_ViewBinding(WriteProfile target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.fax = Utils.findRequiredViewAsType(source, R.id.fax, "field 'fax'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    // The field streetAddress is bound from the id street_address.
    target.streetAddress = Utils.findRequiredViewAsType(source, R.id.street_address, "field 'streetAddress'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", EditText.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", EditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
    target.write = Utils.findRequiredViewAsType(source, R.id.write, "field 'write'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  public void unbind() {
    WriteProfile target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; a field added to one list must be added to
    // the other.
    target.name = null;
    target.company = null;
    target.title = null;
    target.email = null;
    target.phone = null;
    target.fax = null;
    target.address = null;
    target.streetAddress = null;
    target.city = null;
    target.state = null;
    target.country = null;
    target.website = null;
    target.birthday = null;
    target.note = null;
    target.write = null;
    target.cancel = null;
    target.save = null;
  }
}
