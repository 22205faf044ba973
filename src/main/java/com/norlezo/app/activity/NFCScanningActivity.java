/*
 * Waits for tag reads, which NfcBaseActivity handles, and keeps the user informed about the NFC
 * state. On each resume an open prompt is dismissed if NFC is on. If NFC is present but off, a
 * dialog that cannot be cancelled offers the NFC settings or closing the screen. If the device has
 * no NFC, the dialog's only button closes the screen. Toolbar buttons go back, open the menu
 * popup, open history or start the code scanner.
 */
package com.norlezo.app.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.norlezo.app.R;
import com.norlezo.app.format.ScanHelper;

/**
 * Waits for a tag. NfcBaseActivity enables foreground dispatch in onResume and hands each tag read
 * here to the result screens. With NFC switched off or missing a dialog offers the NFC settings or
 * closes the screen.
 */
public class NFCScanningActivity extends NfcBaseActivity implements View.OnClickListener {

    /**
     * Holds the prompt created by onResume. It is null before any prompt and again after NFC is
     * found on, so a later resume can build a fresh one.
     */
    private AlertDialog nfcDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcscanning);

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.scan_nfc);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_drawer).setOnClickListener(this);
        findViewById(R.id.lyr_history).setOnClickListener(this);
        findViewById(R.id.lyr_scan_code).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the NFC settings with NFC on closes the
        // dialog.
        if (isNfcEnabled()) {
            if (nfcDialog != null) {
                nfcDialog.dismiss();
                nfcDialog = null;
            }
            return;
        }
        // The prompt from an earlier resume is still on screen, so a second one is not stacked on
        // top.
        if (nfcDialog != null && nfcDialog.isShowing()) {
            return;
        }
        // Not cancellable, so the back key and outside taps leave the prompt open and the user
        // must pick a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
        // Tells apart hardware that is present but switched off from a device with no NFC, which
        // gets the single-button dialog.
        if (isNfcAvailable(this)) {
            builder.setMessage(R.string.nfc_not_enable)
                    .setPositiveButton(R.string.txt_settings, new OpenNfcSettingsListener(this))
                    .setNegativeButton(R.string.cancel, new FinishActivityListener(this));
        } else {
            builder.setMessage(R.string.nfc_not_supported)
                    .setPositiveButton(R.string.ok, new FinishActivityListener(this));
        }
        nfcDialog = builder.create();
        nfcDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_drawer:
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Point point = new Point();
                // Screen coordinates of the icon's top-left corner, handed to showMenuPopup.
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(this, point);
                break;
            case R.id.lyr_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.lyr_scan_code:
                ScanHelper.startScan(this);
                break;
        }
    }
}
