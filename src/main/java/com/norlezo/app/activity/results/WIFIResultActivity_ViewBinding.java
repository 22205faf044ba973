/*
 * Ties WIFIResultActivity's view fields to the views in its layout and sends taps on ten of those
 * views to its onViewClicked; unbind later undoes both. The one-argument constructor searches from
 * the window's decor view, so it needs setContentView to have run first. Every lookup is required:
 * a missing view or a view of the wrong type throws an exception naming the field, instead of
 * leaving it null. Each clickable view is kept in its own field so unbind can remove its listener,
 * and unbind can succeed only once.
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

public class WIFIResultActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks bindings that have already been cleared, and unbind checks it for that
     * reason.
     */
    private WIFIResultActivity target;

    /**
     * Each of these fields keeps one clickable view, the one whose listener is set in the
     * constructor, so unbind can remove that listener; they hold nothing else.
     */
    private View view2131296457;
    private View view2131296490;
    private View view2131296496;
    private View view2131296492;
    private View view2131296453;
    private View view2131296455;
    private View view2131296773;
    private View view2131296324;
    private View view2131296321;
    private View view2131296327;

    public WIFIResultActivity_ViewBinding(WIFIResultActivity target) {
        // The decor view contains the whole window, so any view set by setContentView can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public WIFIResultActivity_ViewBinding(final WIFIResultActivity target, View source) {
        this.target = target;

        View view;
        target.txtSsid = Utils.findRequiredViewAsType(source, R.id.txt_ssid, "field 'txtSsid'", TextView.class);
        // txt_password is both a field and a click target, so a single lookup feeds the cast and
        // the listener. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.txt_password, "field 'txtPassword' and method 'onViewClicked'");
        target.txtPassword = Utils.castView(view, R.id.txt_password, "field 'txtPassword'", TextView.class);
        view2131296773 = view;
        // DebouncingOnClickListener drops a second tap that comes before the first has been
        // handled on the main thread. As a result, a quick double tap on a button runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
        target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'imgBarCode'", ImageView.class);
        target.imgNfcScan = Utils.findRequiredViewAsType(source, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        // The three dividers are kept as plain View with no cast, since the activity only changes
        // their visibility.
        target.ssidLine = Utils.findRequiredView(source, R.id.ssid_line, "field 'ssidLine'");
        target.ssidRow = Utils.findRequiredViewAsType(source, R.id.ssid_row, "field 'ssidRow'", TableRow.class);
        target.passLine = Utils.findRequiredView(source, R.id.pass_line, "field 'passLine'");
        target.passRow = Utils.findRequiredViewAsType(source, R.id.pass_row, "field 'passRow'", TableRow.class);
        target.typeLine = Utils.findRequiredView(source, R.id.type_line, "field 'typeLine'");
        target.typeRow = Utils.findRequiredViewAsType(source, R.id.type_row, "field 'typeRow'", TableRow.class);
        // Views used only for taps are looked up without a cast. Every listener forwards to the
        // same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
        view2131296321 = view;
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
        view = Utils.findRequiredView(source, R.id.lyr_scan_code, "method 'onViewClicked'");
        view2131296496 = view;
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
    }

    @Override
    public void unbind() {
        WIFIResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later call fail at the check above.
        this.target = null;

        target.txtSsid = null;
        target.txtPassword = null;
        target.txtType = null;
        target.imgBarCode = null;
        target.imgNfcScan = null;
        target.mAdView = null;
        target.ssidLine = null;
        target.ssidRow = null;
        target.passLine = null;
        target.passRow = null;
        target.typeLine = null;
        target.typeRow = null;

        // Each listener is removed before its field is dropped. Otherwise a view that outlives the
        // binding could still call onViewClicked on the activity.
        view2131296773.setOnClickListener(null);
        view2131296773 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296496.setOnClickListener(null);
        view2131296496 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
    }
}
