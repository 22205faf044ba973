/*
 * Connects a ContactResultFragment to the views of its inflated layout and later disconnects it.
 * The constructor looks up each required view by id in the given root view and stores it in the
 * fragment's matching field. It also attaches click listeners to the phone value, save and share
 * views, and each listener forwards to the fragment's single onViewClicked handler. Those three
 * clicked views are also held here, because unbind must reach them again to detach the listeners.
 * unbind belongs after the constructor and works once: it nulls the fragment's fields and the
 * listeners, and a second call throws.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class ContactResultFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private ContactResultFragment target;

  /**
   * Kept only so unbind can remove the click listener attached to the phone value text.
   */
  private View viewTxtPhoneValue;

  private View viewBtnSave;

  private View viewBtnShare;

  /**
   * Every lookup is required, so the layout must contain all of these ids. An id missing from the
   * source view makes Utils throw, and the error names the field or method given in the
   * description string.
   */
  public ContactResultFragment_ViewBinding(final ContactResultFragment target, View source) {
    this.target = target;

    View view;
    // Line views are bound as plain View, so any widget type is accepted for them. Value and row
    // fields are cast, and the lookup fails if the layout uses a different class.
    target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
    target.txtNameValue = Utils.findRequiredViewAsType(source, R.id.txt_name_value, "field 'txtNameValue'", TextView.class);
    target.nameRow = Utils.findRequiredViewAsType(source, R.id.name_row, "field 'nameRow'", TableRow.class);
    target.companyLine = Utils.findRequiredView(source, R.id.company_line, "field 'companyLine'");
    target.txtCompanyValue = Utils.findRequiredViewAsType(source, R.id.txt_company_value, "field 'txtCompanyValue'", TextView.class);
    target.companyRow = Utils.findRequiredViewAsType(source, R.id.company_row, "field 'companyRow'", TableRow.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.txtTitleResultValue = Utils.findRequiredViewAsType(source, R.id.txt_title_result_value, "field 'txtTitleResultValue'", TextView.class);
    target.titleRow = Utils.findRequiredViewAsType(source, R.id.title_row, "field 'titleRow'", TableRow.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    // One lookup serves both the txtPhoneValue field and the click handler, so the view is fetched
    // untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.txt_phone_value, "field 'txtPhoneValue' and method 'onViewClicked'");
    target.txtPhoneValue = Utils.castView(view, R.id.txt_phone_value, "field 'txtPhoneValue'", TextView.class);
    viewTxtPhoneValue = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment. The view
    // passed on lets onViewClicked tell the phone, save and share sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneRow = Utils.findRequiredViewAsType(source, R.id.phone_row, "field 'phoneRow'", TableRow.class);
    target.emailLine = Utils.findRequiredView(source, R.id.email_line, "field 'emailLine'");
    target.txtEmailValue = Utils.findRequiredViewAsType(source, R.id.txt_email_value, "field 'txtEmailValue'", TextView.class);
    target.emailRow = Utils.findRequiredViewAsType(source, R.id.email_row, "field 'emailRow'", TableRow.class);
    target.streetLine = Utils.findRequiredView(source, R.id.street_line, "field 'streetLine'");
    target.txtStreetValue = Utils.findRequiredViewAsType(source, R.id.txt_street_value, "field 'txtStreetValue'", TextView.class);
    target.streetRow = Utils.findRequiredViewAsType(source, R.id.street_row, "field 'streetRow'", TableRow.class);
    target.cityLine = Utils.findRequiredView(source, R.id.city_line, "field 'cityLine'");
    target.txtCityValue = Utils.findRequiredViewAsType(source, R.id.txt_city_value, "field 'txtCityValue'", TextView.class);
    target.cityRow = Utils.findRequiredViewAsType(source, R.id.city_row, "field 'cityRow'", TableRow.class);
    target.stateLine = Utils.findRequiredView(source, R.id.state_line, "field 'stateLine'");
    target.txtStateValue = Utils.findRequiredViewAsType(source, R.id.txt_state_value, "field 'txtStateValue'", TextView.class);
    target.stateRow = Utils.findRequiredViewAsType(source, R.id.state_row, "field 'stateRow'", TableRow.class);
    target.zipLine = Utils.findRequiredView(source, R.id.zip_line, "field 'zipLine'");
    // Unlike the other blocks, the zip block binds an extra label view, textZip, next to its
    // value.
    target.textZip = Utils.findRequiredViewAsType(source, R.id.text_zip, "field 'textZip'", TextView.class);
    target.txtZipCodeValue = Utils.findRequiredViewAsType(source, R.id.txt_zip_code_value, "field 'txtZipCodeValue'", TextView.class);
    target.zipRow = Utils.findRequiredViewAsType(source, R.id.zip_row, "field 'zipRow'", TableRow.class);
    target.websiteLine = Utils.findRequiredView(source, R.id.website_line, "field 'websiteLine'");
    target.txtWebsiteValue = Utils.findRequiredViewAsType(source, R.id.txt_website_value, "field 'txtWebsiteValue'", TextView.class);
    target.websiteRow = Utils.findRequiredViewAsType(source, R.id.website_row, "field 'websiteRow'", TableRow.class);
    target.faxLine = Utils.findRequiredView(source, R.id.fax_line, "field 'faxLine'");
    target.txtFaxValue = Utils.findRequiredViewAsType(source, R.id.txt_fax_value, "field 'txtFaxValue'", TextView.class);
    target.faxRow = Utils.findRequiredViewAsType(source, R.id.fax_row, "field 'faxRow'", TableRow.class);
    target.birthdayLine = Utils.findRequiredView(source, R.id.birthday_line, "field 'birthdayLine'");
    target.txtBirthdayValue = Utils.findRequiredViewAsType(source, R.id.txt_birthday_value, "field 'txtBirthdayValue'", TextView.class);
    target.birthdayRow = Utils.findRequiredViewAsType(source, R.id.birthday_row, "field 'birthdayRow'", TableRow.class);
    target.noteLine = Utils.findRequiredView(source, R.id.note_line, "field 'noteLine'");
    target.txtNoteValue = Utils.findRequiredViewAsType(source, R.id.txt_note_value, "field 'txtNoteValue'", TextView.class);
    target.noteRow = Utils.findRequiredViewAsType(source, R.id.note_row, "field 'noteRow'", TableRow.class);
    target.noteLine2 = Utils.findRequiredView(source, R.id.note_line2, "field 'noteLine2'");
    target.tblLayout = Utils.findRequiredViewAsType(source, R.id.tbl_layout, "field 'tblLayout'", TableLayout.class);
    // The save and share buttons have no field in the fragment; they are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing the field first means a repeated unbind fails fast with
    // IllegalStateException instead of touching the views a second time.
    ContactResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer holds the views of its destroyed
    // hierarchy.
    target.nameLine = null;
    target.txtNameValue = null;
    target.nameRow = null;
    target.companyLine = null;
    target.txtCompanyValue = null;
    target.companyRow = null;
    target.titleLine = null;
    target.txtTitleResultValue = null;
    target.titleRow = null;
    target.phoneLine = null;
    target.txtPhoneValue = null;
    target.phoneRow = null;
    target.emailLine = null;
    target.txtEmailValue = null;
    target.emailRow = null;
    target.streetLine = null;
    target.txtStreetValue = null;
    target.streetRow = null;
    target.cityLine = null;
    target.txtCityValue = null;
    target.cityRow = null;
    target.stateLine = null;
    target.txtStateValue = null;
    target.stateRow = null;
    target.zipLine = null;
    target.textZip = null;
    target.txtZipCodeValue = null;
    target.zipRow = null;
    target.websiteLine = null;
    target.txtWebsiteValue = null;
    target.websiteRow = null;
    target.faxLine = null;
    target.txtFaxValue = null;
    target.faxRow = null;
    target.birthdayLine = null;
    target.txtBirthdayValue = null;
    target.birthdayRow = null;
    target.noteLine = null;
    target.txtNoteValue = null;
    target.noteRow = null;
    target.noteLine2 = null;
    target.tblLayout = null;

    // Listeners are removed too, since each anonymous listener captures the fragment and would
    // otherwise keep it reachable from the views.
    viewTxtPhoneValue.setOnClickListener(null);
    viewTxtPhoneValue = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
