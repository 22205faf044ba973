/*
 * Binds BarCodeScanResultActivity's views and click handlers to match its @BindView fields and
 * @OnClick ids. The constructor finds each required view under the source view and assigns six
 * fields on the target. It routes clicks on eleven views to onViewClicked through debouncing
 * listeners, keeping those views so that unbind can detach them. unbind clears the fields and
 * listeners and may run only once.
 */
package com.norlezo.app.activity.results;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;
import com.google.android.gms.ads.AdView;

public class BarCodeScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here marks the binding as already cleared.
   */
  private BarCodeScanResultActivity target;

  /**
   * This and the view fields below are kept only so unbind can remove their click listeners.
   */
  private View viewImgNfcScan;

  private View viewImgQrScan;

  private View viewBtnCopy;

  private View viewBtnShare;

  private View viewImgLogo;

  private View viewLyrScanCode;

  private View viewLyrNfc;

  private View viewLyrHistory;

  private View viewImgBack;

  private View viewImgDrawer;

  private View viewBtnSearch;

  public BarCodeScanResultActivity_ViewBinding(BarCodeScanResultActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BarCodeScanResultActivity_ViewBinding(final BarCodeScanResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the hierarchy. The description string
    // names the field or method in that error.
    target.txtTextValue = Utils.findRequiredViewAsType(source, R.id.txt_text_value, "field 'txtTextValue'", TextView.class);
    // img_nfc_scan is both a bound field and a click target, so it is looked up once and then cast
    // to its field type.
    view = Utils.findRequiredView(source, R.id.img_nfc_scan, "field 'imgNfcScan' and method 'onViewClicked'");
    target.imgNfcScan = Utils.castView(view, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
    viewImgNfcScan = view;
    // The debouncing listener drops a click that arrives while an earlier click on any bound view
    // is still being handled, so quick double taps do not launch screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.recycleFound = Utils.findRequiredViewAsType(source, R.id.recycle_found, "field 'recycleFound'", RecyclerView.class);
    target.foundOnline = Utils.findRequiredViewAsType(source, R.id.found_online, "field 'foundOnline'", LinearLayout.class);
    target.openGPage = Utils.findRequiredViewAsType(source, R.id.open_g_page, "field 'openGPage'", TextView.class);
    // From here on, views are bound only for clicks and get no field on the target.
    view = Utils.findRequiredView(source, R.id.img_qr_scan, "method 'onViewClicked'");
    viewImgQrScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
    viewImgLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_scan_code, "method 'onViewClicked'");
    viewLyrScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_nfc, "method 'onViewClicked'");
    viewLyrNfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_history, "method 'onViewClicked'");
    viewLyrHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_drawer, "method 'onViewClicked'");
    viewImgDrawer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BarCodeScanResultActivity target = this.target;
    // A second call throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind must not touch
    // them.
    target.txtTextValue = null;
    target.imgNfcScan = null;
    target.mAdView = null;
    target.recycleFound = null;
    target.foundOnline = null;
    target.openGPage = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views
    // stop referencing the activity.
    viewImgNfcScan.setOnClickListener(null);
    viewImgNfcScan = null;
    viewImgQrScan.setOnClickListener(null);
    viewImgQrScan = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewImgLogo.setOnClickListener(null);
    viewImgLogo = null;
    viewLyrScanCode.setOnClickListener(null);
    viewLyrScanCode = null;
    viewLyrNfc.setOnClickListener(null);
    viewLyrNfc = null;
    viewLyrHistory.setOnClickListener(null);
    viewLyrHistory = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgDrawer.setOnClickListener(null);
    viewImgDrawer = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
