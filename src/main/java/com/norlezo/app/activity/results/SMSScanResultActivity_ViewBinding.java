/*
 * Connects SMSScanResultActivity to its layout. The constructor looks up nine views by id under a
 * root view and stores them in the activity's fields. It also attaches click listeners to twelve
 * views, and each listener forwards to the activity's onViewClicked, which dispatches by view id.
 * Each clickable view is also kept here, so unbind can detach the listeners after the activity's
 * fields are cleared. The constructor must run after the activity's content view is set, and
 * unbind succeeds only once.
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

public class SMSScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private SMSScanResultActivity target;

  /**
   * Each clickable view is stored here, separately from the activity's fields, so unbind can still
   * remove its listener. Two of them also back activity fields; the rest exist only for clicks.
   */
  private View txtNumberValueView;
  private View imgNfcScanView;
  private View imgQrScanView;
  private View btnOpenView;
  private View btnCopyView;
  private View btnShareView;
  private View imgLogoView;
  private View lyrScanCodeView;
  private View lyrNfcView;
  private View lyrHistoryView;
  private View imgBackView;
  private View imgDrawerView;

  public SMSScanResultActivity_ViewBinding(SMSScanResultActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SMSScanResultActivity_ViewBinding(final SMSScanResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent, so a layout missing any bound id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.txt_number_value, "field 'txtNumberValue' and method 'onViewClicked'");
    // The number view is both a field and a click target, so it is found once, cast to TextView,
    // and also kept for unbind.
    target.txtNumberValue = Utils.castView(view, R.id.txt_number_value, "field 'txtNumberValue'", TextView.class);
    txtNumberValueView = view;
    // Each listener is ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks
    // and passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", TextView.class);
    target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_nfc_scan, "field 'imgNfcScan' and method 'onViewClicked'");
    target.imgNfcScan = Utils.castView(view, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
    imgNfcScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain lookups with no listener. findRequiredViewAsType checks the type, while
    // numLine and msgLine stay plain View, as they are declared.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.numLine = Utils.findRequiredView(source, R.id.num_line, "field 'numLine'");
    target.numRow = Utils.findRequiredViewAsType(source, R.id.num_row, "field 'numRow'", TableRow.class);
    target.msgLine = Utils.findRequiredView(source, R.id.msg_line, "field 'msgLine'");
    target.msgRow = Utils.findRequiredViewAsType(source, R.id.msg_row, "field 'msgRow'", TableRow.class);
    // img_qr_scan has no field, only a click handler, so it is found without a cast and kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.img_qr_scan, "method 'onViewClicked'");
    imgQrScanView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    btnCopyView = view;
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
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
    imgLogoView = view;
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
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared first, so a repeated unbind throws
    // instead of touching fields that are already cleared.
    SMSScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views.
    target.txtNumberValue = null;
    target.txtMessageValue = null;
    target.imgBarCode = null;
    target.imgNfcScan = null;
    target.mAdView = null;
    target.numLine = null;
    target.numRow = null;
    target.msgLine = null;
    target.msgRow = null;

    // Each listener captures target, so removing it stops the view tree from keeping the activity
    // alive. Setting the stored references to null then releases the views themselves.
    txtNumberValueView.setOnClickListener(null);
    txtNumberValueView = null;
    imgNfcScanView.setOnClickListener(null);
    imgNfcScanView = null;
    imgQrScanView.setOnClickListener(null);
    imgQrScanView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    lyrScanCodeView.setOnClickListener(null);
    lyrScanCodeView = null;
    lyrNfcView.setOnClickListener(null);
    lyrNfcView = null;
    lyrHistoryView.setOnClickListener(null);
    lyrHistoryView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDrawerView.setOnClickListener(null);
    imgDrawerView = null;
  }
}
