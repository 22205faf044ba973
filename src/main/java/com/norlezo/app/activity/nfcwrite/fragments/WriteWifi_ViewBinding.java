/*
 * ButterKnife binding for WriteWifi: the constructor looks up each annotated view in the inflated
 * layout by id and assigns it to the fragment's field, and unbind clears the same fields and can
 * run only once.
 */
package com.norlezo.app.activity.nfcwrite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;
import com.google.android.gms.ads.AdView;

public class WriteWifi_ViewBinding implements Unbinder {
    private WriteWifi target;

    /**
     * findRequiredViewAsType throws at bind time if an id is missing or the view has a different
     * type, naming the field in the message.
     */
    public WriteWifi_ViewBinding(WriteWifi target, View source) {
        this.target = target;

        target.ssid = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'ssid'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.selectEncryption = Utils.findRequiredViewAsType(source, R.id.selectEncryption, "field 'selectEncryption'", Spinner.class);
        target.write = Utils.findRequiredViewAsType(source, R.id.write, "field 'write'", Button.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
        target.selectWifi = Utils.findRequiredViewAsType(source, R.id.selectWifi, "field 'selectWifi'", Button.class);
    }

    @Override
    public void unbind() {
        WriteWifi target = this.target;
        // target is cleared here, so a second unbind call throws instead of silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ssid = null;
        target.password = null;
        target.selectEncryption = null;
        target.write = null;
        target.cancel = null;
        target.adView = null;
        target.save = null;
        target.selectWifi = null;
    }
}
