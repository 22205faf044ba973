/*
 * Shows a scanned plain-text result. onCreate loads a banner ad, reads the payload and scan type
 * from the intent extras, sets the type icon, and puts the same payload into both the value and
 * title text views. onResume refreshes the NFC status icon. onViewClicked dispatches taps on the
 * eight ids in its annotation to copy, share, navigation and menu actions, and copy and share read
 * the text back from the value view.
 */
package com.norlezo.app.activity.results;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.activity.NfcBaseActivity;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ScanHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TextScanResultActivity extends NfcBaseActivity {

    /**
     * Bound fields stay package-private so the _ViewBinding class in the same package can assign
     * them. They are null until ButterKnife.bind runs.
     */
    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.title_line)
    View titleLine;

    @BindView(R.id.title_row)
    TableRow titleRow;

    @BindView(R.id.text_line)
    View textLine;

    @BindView(R.id.text_row)
    TableRow textRow;

    @BindView(R.id.img_bar_code)
    ImageView imgBarCode;
    @BindView(R.id.txt_value_title)
    TextView txtValueTitle;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;

    @BindView(R.id.txt_text_value)
    TextView txtTextValue;


    private String result;
    private String scanType;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_scan_result_new);
        // This has to follow setContentView, because the binding finds its views in the window;
        // the ad view used next comes from it.
        ButterKnife.bind(this);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C8E33CB3443D6718469674FA1F15984A").build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public final void onAdLeftApplication() {
            }

            @Override
            public final void onAdOpened() {
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        mAdView.loadAd(adRequest);
        result = getIntent().getExtras().getString("com.norlezo.app.utils:extra_result");
        scanType = getIntent().getExtras().getString("com.norlezo.app.utils:scan_type");
        // scanType picks the icon shown in imgBarCode through the inherited setTypeIcon.
        setTypeIcon(scanType, imgBarCode);
        // The payload is not parsed; the title and the value show the same raw text.
        txtTextValue.setText(result);
        txtValueTitle.setText(result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled. Its branch runs only when results came back and the
        // first permission was granted.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;

        }
    }

    /**
     * The NFC status icon img_nfc_scan is bound as a field but is not in this list, so tapping it
     * does nothing here; lyr_nfc opens NFC scanning instead.
     */
    @OnClick({R.id.lyr_scan_code, R.id.lyr_nfc, R.id.lyr_history, R.id.img_back, R.id.img_drawer, R.id.img_logo, R.id.btn_copy
            , R.id.btn_share})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_copy:
                // Copy and share both skip an empty value, so neither action starts with no text.
                if (txtTextValue.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(this, txtTextValue.getText().toString());
                }
                break;

            case R.id.btn_share:
                if (txtTextValue.getText().toString().length() > 0) {
                    DeviceActions.shareText(this, txtTextValue.getText().toString());
                }
                break;

            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.lyr_nfc:
                startActivity(new Intent(this, NFCScanningActivity.class));
                break;
            case R.id.lyr_scan_code:
                ScanHelper.startScan(this);
                break;
            case R.id.img_logo:
                // Finishing first drops this screen from the back stack, so going back from
                // MainActivity does not return here.
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.lyr_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.img_drawer:

                // The drawer icon's top-left screen position anchors the popup from the inherited
                // showMenuPopup.
                int loc[] = new int[2];
                view.getLocationOnScreen(loc);

                Point p = new Point();
                p.x = loc[0];
                p.y = loc[1];
                showMenuPopup(this, p);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume, so the icon matches NFC being turned on or off in settings
        // while this screen was hidden.
        if (isNfcEnabled()) {
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        } else {
            imgNfcScan.setImageResource(R.drawable.wifi_white);
        }

    }
}
