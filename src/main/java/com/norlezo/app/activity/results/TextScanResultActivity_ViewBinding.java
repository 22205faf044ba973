/*
 * Connects TextScanResultActivity to its layout. The constructor finds nine views by id under a
 * root view and assigns them to the activity's fields, then gives eight views listeners that
 * forward to onViewClicked. None of the clickable views is also a field, so each is kept here only
 * so unbind can later remove its listener. unbind clears the fields and listeners, and it can
 * succeed only once.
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

public class TextScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private TextScanResultActivity target;

  /**
   * One stored view per click handler, kept so unbind can detach the listener after the activity's
   * fields are gone.
   */
  private View imgBackView;
  private View imgDrawerView;
  private View lyrNfcView;
  private View lyrHistoryView;
  private View lyrScanCodeView;
  private View imgLogoView;
  private View btnCopyView;
  private View btnShareView;

  public TextScanResultActivity_ViewBinding(TextScanResultActivity target) {
    // The window's decor view is the search root, so this constructor is valid only once the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TextScanResultActivity_ViewBinding(final TextScanResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both presence and type. It throws an IllegalStateException quoting the
    // description string if the id is missing or the view has a different class.
    target.txtTextValue = Utils.findRequiredViewAsType(source, R.id.txt_text_value, "field 'txtTextValue'", TextView.class);
    target.txtValueTitle = Utils.findRequiredViewAsType(source, R.id.txt_value_title, "field 'txtValueTitle'", TextView.class);
    target.imgNfcScan = Utils.findRequiredViewAsType(source, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
    target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    // The divider lines are typed as plain View, so they need no cast.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleRow = Utils.findRequiredViewAsType(source, R.id.title_row, "field 'titleRow'", TableRow.class);
    target.textLine = Utils.findRequiredView(source, R.id.text_line, "field 'textLine'");
    target.textRow = Utils.findRequiredViewAsType(source, R.id.text_row, "field 'textRow'", TableRow.class);
    // Click-only views are found without a cast. The debouncing listener drops rapid repeat clicks
    // and hands the clicked view to onViewClicked, which switches on its id.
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
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired the same way as the other click views; these listeners and the activity's @OnClick
    // list name the same eight ids.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw.
    TextScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to its views.
    target.txtTextValue = null;
    target.txtValueTitle = null;
    target.imgNfcScan = null;
    target.imgBarCode = null;
    target.mAdView = null;
    target.titleLine = null;
    target.titleRow = null;
    target.textLine = null;
    target.textRow = null;

    // Each listener holds the activity through target, so removing it keeps the views from
    // retaining the activity. The stored view is released afterwards.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDrawerView.setOnClickListener(null);
    imgDrawerView = null;
    lyrNfcView.setOnClickListener(null);
    lyrNfcView = null;
    lyrHistoryView.setOnClickListener(null);
    lyrHistoryView = null;
    lyrScanCodeView.setOnClickListener(null);
    lyrScanCodeView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
