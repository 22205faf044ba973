/*
 * ButterKnife binding for AppLauncherScanResultActivity. The constructor assigns five view fields
 * from the layout and attaches a debouncing click listener to each of nine clickable views, every
 * one forwarding the clicked view to onViewClicked, which switches on its id. References to those
 * nine views are kept only so unbind can detach their listeners and drop them. unbind also nulls
 * the view fields, and the activity's null checks on mAdView keep its later pause and destroy
 * calls from failing after that.
 */
package com.norlezo.app.activity.results;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;
import com.google.android.gms.ads.AdView;

public class AppLauncherScanResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AppLauncherScanResultActivity target;
    /**
     * Held only so unbind can remove each click listener; none is read elsewhere.
     */
    private View lyrNfcView, lyrHistoryView, lyrScanCodeView, imgLogoView, btnCopyView, btnShareView,
            btnOpenView, imgBackView, imgDrawerView;

    public AppLauncherScanResultActivity_ViewBinding(AppLauncherScanResultActivity target) {
        // Binds against the window's decor view, so setContentView must already have run or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public AppLauncherScanResultActivity_ViewBinding(final AppLauncherScanResultActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws at bind time when an id is missing or the view has another
        // type.
        target.txtTextValue = Utils.findRequiredViewAsType(source, R.id.txt_text_value, "field 'txtTextValue'", TextView.class);
        target.txtValueTitle = Utils.findRequiredViewAsType(source, R.id.txt_value_title, "field 'txtValueTitle'", TextView.class);
        target.imgNfcScan = Utils.findRequiredViewAsType(source, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
        target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        // The description string only names the click target in the error thrown when img_back is
        // missing.
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // A DebouncingOnClickListener drops a tap that arrives before clicks are re-enabled on the
        // main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_drawer, "method 'onViewClicked'");
        imgDrawerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyr_nfc, "method 'onViewClicked'");
        lyrNfcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyr_history, "method 'onViewClicked'");
        lyrHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyr_scan_code, "method 'onViewClicked'");
        lyrScanCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
        imgLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
        btnCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_open follows the same pattern; the order of binding does not matter, since each
        // listener is independent.
        view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
        btnOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppLauncherScanResultActivity target = this.target;
        // A second unbind throws rather than clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtTextValue = null;
        target.txtValueTitle = null;
        target.imgNfcScan = null;
        target.imgBarCode = null;
        target.mAdView = null;
        // Removing each listener drops the views' references to the activity held through the
        // anonymous listener classes.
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
        btnOpenView.setOnClickListener(null);
        btnOpenView = null;
    }
}
