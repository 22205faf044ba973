/*
 * Binds the Wi-Fi result fragment's three value text views. For each of SSID, password and type,
 * it also binds the divider view and table row that get hidden when that value is empty. No click
 * handling is bound. unbind nulls all nine fields and throws if called a second time.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class WifiResultFragment_ViewBinding implements Unbinder {
    private WifiResultFragment target;

    public WifiResultFragment_ViewBinding(WifiResultFragment target, View source) {
        this.target = target;
        // Each lookup throws if the ID is missing from source or, for typed lookups, if the view
        // has another class, so the fragment never gets a null bound field.
        target.txtSsid = Utils.findRequiredViewAsType(source, R.id.txt_ssid, "field 'txtSsid'", TextView.class);
        target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassword'", TextView.class);
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
        target.ssidLine = Utils.findRequiredView(source, R.id.ssid_line, "field 'ssidLine'");
        target.ssidRow = Utils.findRequiredViewAsType(source, R.id.ssid_row, "field 'ssidRow'", TableRow.class);
        target.passLine = Utils.findRequiredView(source, R.id.pass_line, "field 'passLine'");
        target.passRow = Utils.findRequiredViewAsType(source, R.id.pass_row, "field 'passRow'", TableRow.class);
        target.typeLine = Utils.findRequiredView(source, R.id.type_line, "field 'typeLine'");
        target.typeRow = Utils.findRequiredViewAsType(source, R.id.type_row, "field 'typeRow'", TableRow.class);
    }

    @Override
    public void unbind() {
        WifiResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail at once.
        this.target = null;
        target.txtSsid = null;
        target.txtPassword = null;
        target.txtType = null;
        target.ssidLine = null;
        target.ssidRow = null;
        target.passLine = null;
        target.passRow = null;
        target.typeLine = null;
        target.typeRow = null;
    }
}
