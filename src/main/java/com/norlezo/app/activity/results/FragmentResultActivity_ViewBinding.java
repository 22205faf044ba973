/*
 * Does the binding work for every FragmentResultActivity subclass. It looks up three views that
 * the activity keeps in fields, and six header and bottom-bar views that only get a debounced
 * click listener calling onViewClicked with the clicked view. The search runs through the
 * activity's window, which works because onCreate sets activity_result_host as the content view
 * before binding.
 */
package com.norlezo.app.activity.results;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds FragmentResultActivity's header, ad and bottom-bar views and routes the header and
 * bottom-bar clicks to onViewClicked; ButterKnife.bind finds it for each subclass. The fragment's
 * views are bound by the fragment itself. unbind reverses both.
 */
public class FragmentResultActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind relies on this.
   */
  private FragmentResultActivity target;

  private View lyrScanCodeView;
  private View lyrNfcView;
  private View lyrHistoryView;
  private View imgBackView;
  private View imgDrawerView;
  private View imgLogoView;

  /**
   * Uses the decor view as the search root; onCreate's setContentView comes first, so the required
   * ids can be found.
   */
  public FragmentResultActivity_ViewBinding(FragmentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped view throws IllegalStateException naming the field or method, before
   * onCreate reaches loadAd or setTypeIcon.
   */
  public FragmentResultActivity_ViewBinding(final FragmentResultActivity target, View source) {
    this.target = target;

    View view;
    // onCreate uses mAdView and imgBarCode right after binding, and onResume uses imgNfcScan, so
    // all three must be set here.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
    target.imgNfcScan = Utils.findRequiredViewAsType(source, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
    // The six ids bound here match the @OnClick list, and each one has a case in onViewClicked's
    // switch.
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
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The same one-time guard: nulling target first makes a second call throw.
    FragmentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.imgBarCode = null;
    target.imgNfcScan = null;

    // Each listener is detached before its reference is dropped, so no view keeps the listener or
    // the activity it captures.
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
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
  }
}
