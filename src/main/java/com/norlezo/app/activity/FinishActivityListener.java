/*
 * Dialog button handler that finishes the NFCScanningActivity it was created with; the button id
 * is ignored.
 */
package com.norlezo.app.activity;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    private final NFCScanningActivity nfcActivity;

    FinishActivityListener(NFCScanningActivity nfcActivity) {
        this.nfcActivity = nfcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        nfcActivity.finish();
    }
}
