package com.norlezo.app.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlezo.app.ExitActivity;
import com.norlezo.app.R;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ScanHelper;

/**
 * Home screen: scan a code, read NFC tags, history and the tag tools. Tags read while it is in
 * front are handled by NfcBaseActivity. The app shortcuts open it with an extra naming the screen
 * to go on to.
 */
public class MainActivity extends NfcBaseActivity implements View.OnClickListener {

    static final String EXTRA_SCAN_CODE = "com.norlezo.app.utils.scan_code";
    static final String EXTRA_NFC_SCAN = "com.norlezo.app.utils.nfc_can";

    /**
     * Set by the first back press; a second press while it is set closes the app. ClearFlagRunnable
     * clears it again after two seconds.
     */
    public boolean exitPending;

    private ImageView imgNfcScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.app_name);
        imgNfcScan = findViewById(R.id.img_nfc_scan);

        findViewById(R.id.img_drawer).setOnClickListener(this);
        findViewById(R.id.lyr_main_scan).setOnClickListener(this);
        findViewById(R.id.lyr_main_nfc).setOnClickListener(this);
        findViewById(R.id.lyr_main_history).setOnClickListener(this);
        findViewById(R.id.lyr_main_tag_tools).setOnClickListener(this);
        findViewById(R.id.lyr_nfc).setOnClickListener(this);
        findViewById(R.id.lyr_history).setOnClickListener(this);
        findViewById(R.id.lyr_scan_code).setOnClickListener(this);

        DeviceActions.createShortcuts(this);
        openShortcutTarget(getIntent());
    }

    /**
     * A shortcut's intent carries the scanner or NFC extra, or (for the second intent of the
     * shortcut) the same key as its action.
     */
    private void openShortcutTarget(Intent intent) {
        if ("scanner".equals(intent.getStringExtra(EXTRA_SCAN_CODE))
                || EXTRA_SCAN_CODE.equals(intent.getAction())) {
            ScanHelper.startScan(this);
        } else if ("nfc_scanner".equals(intent.getStringExtra(EXTRA_NFC_SCAN))
                || EXTRA_NFC_SCAN.equals(intent.getAction())) {
            startActivity(new Intent(this, NFCScanningActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNfcEnabled()) {
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        } else {
            imgNfcScan.setImageResource(R.drawable.wifi_white);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_drawer:
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(this, point);
                break;
            case R.id.lyr_main_scan:
            case R.id.lyr_scan_code:
                ScanHelper.startScan(this);
                break;
            case R.id.lyr_main_nfc:
            case R.id.lyr_nfc:
                startActivity(new Intent(this, NFCScanningActivity.class));
                break;
            case R.id.lyr_main_history:
            case R.id.lyr_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.lyr_main_tag_tools:
                startActivity(new Intent(this, ModTagActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            // Clearing the task leaves only ExitActivity, which finishes at once and so closes
            // the app.
            startActivity(new Intent(this, ExitActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return;
        }
        exitPending = true;
        Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
    }
}
