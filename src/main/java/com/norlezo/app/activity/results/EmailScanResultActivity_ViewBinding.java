/*
 * Connects EmailScanResultActivity to its layout. The constructor looks up each view by id, stores
 * twelve of them in the activity's fields, and gives twelve views a click listener that passes the
 * clicked view to the activity's onViewClicked, which tells them apart by id. Every view that gets
 * a listener is also kept in a field of this object, so unbind can detach the listener without
 * relying on the activity. unbind may run once; after it, the activity's bound fields are null and
 * no view calls back into the activity.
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

/**
 * Binds EmailScanResultActivity's view fields and routes every clickable view to onViewClicked.
 * unbind reverses both.
 */
public class EmailScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and its guard checks this
   * field to catch a second call.
   */
  private EmailScanResultActivity target;

  /**
   * Each of these holds a view whose listener was set here. imgNfcScanView and txtEmailValueView
   * duplicate activity fields, so unbind can work from its own references even after it clears the
   * activity's fields.
   */
  private View imgNfcScanView;
  private View txtEmailValueView;
  private View lyrNfcView;
  private View lyrHistoryView;
  private View lyrScanCodeView;
  private View imgLogoView;
  private View btnShareView;
  private View btnCopyView;
  private View imgBackView;
  private View imgDrawerView;
  private View btnOpenView;
  private View imgQrScanView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup throws.
   */
  public EmailScanResultActivity_ViewBinding(EmailScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException, with the quoted
   * description such as "field 'imgBarCode'" in its message, and a view of the wrong class also
   * throws. Construction stops at the first failure, and the fields set before it stay set.
   */
  public EmailScanResultActivity_ViewBinding(final EmailScanResultActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that gets a listener.
    View view;
    target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
    // The description names both the field and the method, because this view is stored and also
    // clicked.
    view = Utils.findRequiredView(source, R.id.img_nfc_scan, "field 'imgNfcScan' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of looking it up a second time.
    target.imgNfcScan = Utils.castView(view, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
    imgNfcScanView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id to pick the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_email_value, "field 'txtEmailValue' and method 'onViewClicked'");
    target.txtEmailValue = Utils.castView(view, R.id.txt_email_value, "field 'txtEmailValue'", TextView.class);
    txtEmailValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener. The rows are typed as TableRow, while subjectLine, emailLine
    // and messageLine accept any View.
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.subjectRow = Utils.findRequiredViewAsType(source, R.id.subject_row, "field 'subjectRow'", TableRow.class);
    target.subjectLine = Utils.findRequiredView(source, R.id.subject_line, "field 'subjectLine'");
    target.txtSubjectValue = Utils.findRequiredViewAsType(source, R.id.txt_subject_value, "field 'txtSubjectValue'", TextView.class);
    target.emailRow = Utils.findRequiredViewAsType(source, R.id.email_row, "field 'emailRow'", TableRow.class);
    target.emailLine = Utils.findRequiredView(source, R.id.email_line, "field 'emailLine'");
    target.messageRow = Utils.findRequiredViewAsType(source, R.id.message_row, "field 'messageRow'", TableRow.class);
    target.messageLine = Utils.findRequiredView(source, R.id.message_line, "field 'messageLine'");
    // From here on the views only get a listener. The activity keeps no field for them, so this
    // object holds the only reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.lyr_nfc, "method 'onViewClicked'");
    lyrNfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_history, "method 'onViewClicked'");
    lyrHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_scan_code, "method 'onViewClicked'");
    lyrScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_drawer, "method 'onViewClicked'");
    imgDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qr_scan, "method 'onViewClicked'");
    imgQrScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled before any clearing, so a second unbind sees null and
    // throws "Bindings already cleared.".
    EmailScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twelve activity fields the constructor set; any later access to them in the
    // activity reads null.
    target.imgBarCode = null;
    target.imgNfcScan = null;
    target.txtEmailValue = null;
    target.txtMessageValue = null;
    target.mAdView = null;
    target.subjectRow = null;
    target.subjectLine = null;
    target.txtSubjectValue = null;
    target.emailRow = null;
    target.emailLine = null;
    target.messageRow = null;
    target.messageLine = null;

    // The listener is removed before the reference is dropped. Otherwise the anonymous listener,
    // which captures target, would stay attached to the view and keep the activity reachable.
    imgNfcScanView.setOnClickListener(null);
    imgNfcScanView = null;
    txtEmailValueView.setOnClickListener(null);
    txtEmailValueView = null;
    lyrNfcView.setOnClickListener(null);
    lyrNfcView = null;
    lyrHistoryView.setOnClickListener(null);
    lyrHistoryView = null;
    lyrScanCodeView.setOnClickListener(null);
    lyrScanCodeView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDrawerView.setOnClickListener(null);
    imgDrawerView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    imgQrScanView.setOnClickListener(null);
    imgQrScanView = null;
  }
}
