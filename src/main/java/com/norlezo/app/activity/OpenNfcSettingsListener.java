/*
 * Dialog button handler that opens the system NFC settings screen from the stored
 * NFCScanningActivity so NFC can be switched on; the button id is ignored.
 */
package com.norlezo.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenNfcSettingsListener implements DialogInterface.OnClickListener {
    private final NFCScanningActivity nfcActivity;

    OpenNfcSettingsListener(NFCScanningActivity nfcActivity) {
        this.nfcActivity = nfcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        nfcActivity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }
}
