/*
 * Connects a Bluetooth scan result screen's layout to its activity. The constructor looks up nine
 * views and stores them in the activity's fields. It then attaches a click listener to nine more
 * views, and every listener forwards to the activity's single onViewClicked handler. The views
 * that carry listeners are also kept in this object so unbind can later detach them and clear
 * every field it set. The constructor needs the activity's content view to exist already, and
 * unbind may be called only once.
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

public class BluetoothScanResultActivity_ViewBinding implements Unbinder {
    /**
     * This reference is set from construction until unbind, and unbind relies on its null value to
     * detect a second call.
     */
    private BluetoothScanResultActivity target;

    /**
     * These references exist only so unbind can remove the listeners. The activity itself never
     * receives them.
     */
    private View imgLogoView;
    private View btnCopyView;
    private View btnOpenView;
    private View btnShareView;
    private View lyrScanCodeView;
    private View lyrNfcView;
    private View lyrHistoryView;
    private View imgBackView;
    private View imgDrawerView;

    public BluetoothScanResultActivity_ViewBinding(BluetoothScanResultActivity target) {
        // The window's decor view is the search root, so ids are looked up across the whole window
        // and setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public BluetoothScanResultActivity_ViewBinding(final BluetoothScanResultActivity target, View source) {
        this.target = target;

        // Each findRequired lookup throws when the id is absent. The typed lookups also throw when
        // the view has a different class. A layout change that drops or retypes one of these views
        // therefore fails here at bind time, not later through a null field. The name text is
        // found under the txt_ssid id, so renaming that id means changing this line.
        target.txtBluetoothName = Utils.findRequiredViewAsType(source, R.id.txt_ssid, "field 'txtBluetoothName'", TextView.class);
        target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
        target.imgNfcScan = Utils.findRequiredViewAsType(source, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        // The divider lines are bound as plain View with no cast, while the rows beside them are
        // typed as TableRow.
        target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
        target.nameRow = Utils.findRequiredViewAsType(source, R.id.name_row, "field 'nameRow'", TableRow.class);
        target.addressLine = Utils.findRequiredView(source, R.id.address_line, "field 'addressLine'");
        target.addressRow = Utils.findRequiredViewAsType(source, R.id.address_row, "field 'addressRow'", TableRow.class);

        View view;
        // Every clickable view calls the same target method, so the activity must tell them apart
        // by the clicked view it receives. The debouncing listener ignores a repeated tap that
        // arrives before the earlier one has been handled.
        view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
        imgLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
        btnCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
        btnOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyr_scan_code, "method 'onViewClicked'");
        lyrScanCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyr_nfc, "method 'onViewClicked'");
        lyrNfcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyr_history, "method 'onViewClicked'");
        lyrHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_drawer, "method 'onViewClicked'");
        imgDrawerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BluetoothScanResultActivity target = this.target;
        // Clearing target first makes a second call fail here instead of repeating the work on
        // fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields assigned in the constructor are cleared, and the activity must not touch
        // these views after unbind.
        target.txtBluetoothName = null;
        target.imgBarCode = null;
        target.imgNfcScan = null;
        target.txtAddress = null;
        target.mAdView = null;
        target.nameLine = null;
        target.nameRow = null;
        target.addressLine = null;
        target.addressRow = null;

        // Each anonymous listener captures the activity, so removing it from its view breaks that
        // reference. Nulling the field afterwards lets this object release the view as well.
        imgLogoView.setOnClickListener(null);
        imgLogoView = null;
        btnCopyView.setOnClickListener(null);
        btnCopyView = null;
        btnOpenView.setOnClickListener(null);
        btnOpenView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;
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
