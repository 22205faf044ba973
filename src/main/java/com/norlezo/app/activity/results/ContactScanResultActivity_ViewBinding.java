/*
 * Connects ContactScanResultActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. For the clickable views it installs a listener that
 * forwards every click to the activity's single onViewClicked(View), which must tell the sources
 * apart by view id. The views that received a listener are also kept in this object's own fields
 * so that unbind() can detach them later. Construction must happen after the activity's layout is
 * set, and unbind() may run only once, since a second call throws.
 */
package com.norlezo.app.activity.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;
import com.google.android.gms.ads.AdView;

public class ContactScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which nulls it first and treats a null here as a
   * repeated call.
   */
  private ContactScanResultActivity target;

  /**
   * Each view field below holds a view that got a click listener in the constructor, kept only so
   * unbind() can remove that listener; views bound without a listener, such as the rows and lines,
   * have no field here.
   */
  private View view2131296774;

  private View view2131296760;

  private View view2131296781;

  private View view2131296793;

  private View view2131296771;

  private View view2131296453;

  private View view2131296455;

  private View view2131296492;

  private View view2131296490;

  private View view2131296496;

  private View view2131296457;

  private View view2131296325;

  private View view2131296327;

  /**
   * Binds against the window's decor view, so any view in the content layout can be found; call it
   * only after setContentView, otherwise the required lookups fail.
   */
  public ContactScanResultActivity_ViewBinding(ContactScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same lookups can run against a view other than the whole window;
   * target is final because each anonymous listener below captures it.
   */
  public ContactScanResultActivity_ViewBinding(final ContactScanResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field description, when the id is absent from
    // source or the view is not a TextView, so a layout missing any of these ids fails here rather
    // than later with a null field.
    target.txtNameValue = Utils.findRequiredViewAsType(source, R.id.txt_name_value, "field 'txtNameValue'", TextView.class);
    target.txtCompanyValue = Utils.findRequiredViewAsType(source, R.id.txt_company_value, "field 'txtCompanyValue'", TextView.class);
    target.txtTitleResultValue = Utils.findRequiredViewAsType(source, R.id.txt_title_result_value, "field 'txtTitleResultValue'", TextView.class);
    // For a view that is both a field and a click source, lookup and cast are split:
    // findRequiredView gets the plain View for the listener, then castView checks its type for the
    // field. Phone, email, street, website and note are the value views handled this way.
    view = Utils.findRequiredView(source, R.id.txt_phone_value, "field 'txtPhoneValue' and method 'onViewClicked'");
    target.txtPhoneValue = Utils.castView(view, R.id.txt_phone_value, "field 'txtPhoneValue'", TextView.class);
    // Stored so unbind() can clear this exact view's listener.
    view2131296774 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the activity must branch
        // on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_email_value, "field 'txtEmailValue' and method 'onViewClicked'");
    target.txtEmailValue = Utils.castView(view, R.id.txt_email_value, "field 'txtEmailValue'", TextView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_street_value, "field 'txtStreetValue' and method 'onViewClicked'");
    target.txtStreetValue = Utils.castView(view, R.id.txt_street_value, "field 'txtStreetValue'", TextView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // City, state and zip values are bound as fields only; clicks on them reach no handler from
    // this binding.
    target.txtCityValue = Utils.findRequiredViewAsType(source, R.id.txt_city_value, "field 'txtCityValue'", TextView.class);
    target.txtStateValue = Utils.findRequiredViewAsType(source, R.id.txt_state_value, "field 'txtStateValue'", TextView.class);
    target.txtZipCodeValue = Utils.findRequiredViewAsType(source, R.id.txt_zip_code_value, "field 'txtZipCodeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_website_value, "field 'txtWebsiteValue' and method 'onViewClicked'");
    target.txtWebsiteValue = Utils.castView(view, R.id.txt_website_value, "field 'txtWebsiteValue'", TextView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtFaxValue = Utils.findRequiredViewAsType(source, R.id.txt_fax_value, "field 'txtFaxValue'", TextView.class);
    target.txtBirthdayValue = Utils.findRequiredViewAsType(source, R.id.txt_birthday_value, "field 'txtBirthdayValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_note_value, "field 'txtNoteValue' and method 'onViewClicked'");
    target.txtNoteValue = Utils.castView(view, R.id.txt_note_value, "field 'txtNoteValue'", TextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two images and the AdView are typed fields with no listener; the adView id must be the
    // ad library's AdView in the layout or the type check throws.
    target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
    target.imgNfcScan = Utils.findRequiredViewAsType(source, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // Rows are cast to TableRow while the lines below are bound as plain View, so a line may be
    // any view type but a row may not.
    target.nameRow = Utils.findRequiredViewAsType(source, R.id.name_row, "field 'nameRow'", TableRow.class);
    target.companyRow = Utils.findRequiredViewAsType(source, R.id.company_row, "field 'companyRow'", TableRow.class);
    target.titleRow = Utils.findRequiredViewAsType(source, R.id.title_row, "field 'titleRow'", TableRow.class);
    target.phoneRow = Utils.findRequiredViewAsType(source, R.id.phone_row, "field 'phoneRow'", TableRow.class);
    target.emailRow = Utils.findRequiredViewAsType(source, R.id.email_row, "field 'emailRow'", TableRow.class);
    target.streetRow = Utils.findRequiredViewAsType(source, R.id.street_row, "field 'streetRow'", TableRow.class);
    target.cityRow = Utils.findRequiredViewAsType(source, R.id.city_row, "field 'cityRow'", TableRow.class);
    target.stateRow = Utils.findRequiredViewAsType(source, R.id.state_row, "field 'stateRow'", TableRow.class);
    target.zipRow = Utils.findRequiredViewAsType(source, R.id.zip_row, "field 'zipRow'", TableRow.class);
    target.websiteRow = Utils.findRequiredViewAsType(source, R.id.website_row, "field 'websiteRow'", TableRow.class);
    target.faxRow = Utils.findRequiredViewAsType(source, R.id.fax_row, "field 'faxRow'", TableRow.class);
    target.birthdayRow = Utils.findRequiredViewAsType(source, R.id.birthday_row, "field 'birthdayRow'", TableRow.class);
    target.noteRow = Utils.findRequiredViewAsType(source, R.id.note_row, "field 'noteRow'", TableRow.class);
    target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
    target.companyLine = Utils.findRequiredView(source, R.id.company_line, "field 'companyLine'");
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.emailLine = Utils.findRequiredView(source, R.id.email_line, "field 'emailLine'");
    target.streetLine = Utils.findRequiredView(source, R.id.street_line, "field 'streetLine'");
    target.cityLine = Utils.findRequiredView(source, R.id.city_line, "field 'cityLine'");
    target.stateLine = Utils.findRequiredView(source, R.id.state_line, "field 'stateLine'");
    target.zipLine = Utils.findRequiredView(source, R.id.zip_line, "field 'zipLine'");
    target.websiteLine = Utils.findRequiredView(source, R.id.website_line, "field 'websiteLine'");
    target.faxLine = Utils.findRequiredView(source, R.id.fax_line, "field 'faxLine'");
    target.birthdayLine = Utils.findRequiredView(source, R.id.birthday_line, "field 'birthdayLine'");
    target.noteLine = Utils.findRequiredView(source, R.id.note_line, "field 'noteLine'");
    target.noteLine2 = Utils.findRequiredView(source, R.id.note_line2, "field 'noteLine2'");
    // textZip is a TextView separate from txtZipCodeValue and is bound with no listener.
    target.textZip = Utils.findRequiredViewAsType(source, R.id.text_zip, "field 'textZip'", TextView.class);
    // The remaining views are click sources only: their description names just the method, and no
    // activity field receives them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_drawer, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_nfc, "method 'onViewClicked'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_history, "method 'onViewClicked'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_scan_code, "method 'onViewClicked'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save and share buttons go to the same onViewClicked as the navigation views; the
    // activity's id switch decides what each does.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before clearing anything, so a second call hits
   * the null check and throws IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    ContactScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the view tree after unbinding; activity
    // code reading these fields afterwards gets null.
    target.txtNameValue = null;
    target.txtCompanyValue = null;
    target.txtTitleResultValue = null;
    target.txtPhoneValue = null;
    target.txtEmailValue = null;
    target.txtStreetValue = null;
    target.txtCityValue = null;
    target.txtStateValue = null;
    target.txtZipCodeValue = null;
    target.txtWebsiteValue = null;
    target.txtFaxValue = null;
    target.txtBirthdayValue = null;
    target.txtNoteValue = null;
    target.imgBarCode = null;
    target.imgNfcScan = null;
    target.mAdView = null;
    target.nameRow = null;
    target.companyRow = null;
    target.titleRow = null;
    target.phoneRow = null;
    target.emailRow = null;
    target.streetRow = null;
    target.cityRow = null;
    target.stateRow = null;
    target.zipRow = null;
    target.websiteRow = null;
    target.faxRow = null;
    target.birthdayRow = null;
    target.noteRow = null;
    target.nameLine = null;
    target.companyLine = null;
    target.titleLine = null;
    target.phoneLine = null;
    target.emailLine = null;
    target.streetLine = null;
    target.cityLine = null;
    target.stateLine = null;
    target.zipLine = null;
    target.websiteLine = null;
    target.faxLine = null;
    target.birthdayLine = null;
    target.noteLine = null;
    target.noteLine2 = null;
    target.textZip = null;

    // Removing each listener detaches the anonymous listener, which captures target, so a view
    // that outlives this binding no longer keeps the activity reachable; the field is nulled
    // after.
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
