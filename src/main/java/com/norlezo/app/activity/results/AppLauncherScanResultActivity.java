/*
 * Shows a scanned value that the Open action treats as an app package name, with copy, share and
 * open actions plus links to other screens. onCreate binds views, loads a banner ad, reads the
 * result text and scan type from the launching intent's extras, and shows the text in both the
 * title and the body. The ad view follows the activity's pause, resume and destroy, and onResume
 * also picks the NFC icon by whether NFC is on. Every click lands in onViewClicked, which always
 * reads the body text as currently shown.
 */
package com.norlezo.app.activity.results;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class AppLauncherScanResultActivity extends NfcBaseActivity {
    @BindView(R.id.txt_value_title)
    TextView txtValueTitle;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;
    @BindView(R.id.txt_text_value)
    TextView txtTextValue;
    @BindView(R.id.img_bar_code)
    ImageView imgBarCode;
    @BindView(R.id.adView)
    AdView mAdView;
    private String scanType;
    private String resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_laucher_scan_result_new);
        ButterKnife.bind(this);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C8E33CB3443D6718469674FA1F15984A").build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
            }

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
        });
        mAdView.loadAd(adRequest);
        // getExtras() returns null when the intent carries no extras, which would throw here, so
        // the caller must supply both keys.
        this.resultText = getIntent().getExtras().getString("com.norlezo.app.utils:extra_result");
        this.scanType = getIntent().getExtras().getString("com.norlezo.app.utils:scan_type");
        setTypeIcon(this.scanType, this.imgBarCode);
        this.txtTextValue.setText(this.resultText);
        this.txtValueTitle.setText(this.resultText);
    }

    protected void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        // The ad is paused before the superclass pauses and resumed after it resumes, mirroring
        // the lifecycle order.
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
        // Shows nfc_active when NFC is enabled, otherwise the wifi_white drawable.
        if (isNfcEnabled()) {
            this.imgNfcScan.setImageResource(R.drawable.nfc_active);
        } else {
            this.imgNfcScan.setImageResource(R.drawable.wifi_white);
        }
    }

    /**
     * Returns true only when PackageManager knows the package; NameNotFoundException means it is
     * not installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick({R.id.img_back, R.id.img_drawer, R.id.lyr_nfc, R.id.lyr_history, R.id.lyr_scan_code, R.id.img_logo, R.id.btn_copy, R.id.btn_share, R.id.btn_open})
    public void onViewClicked(View view) {
        Point point;
        switch (view.getId()) {
            case R.id.btn_copy:
                // Copy and Share do nothing on an empty value.
                if (this.txtTextValue.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(this, this.txtTextValue.getText().toString());
                    return;
                }
                return;
            case R.id.btn_open:
                if (this.txtTextValue.getText().toString().length() > 0) {
                    // getLaunchIntentForPackage returns null for a package with no launcher
                    // activity.
                    Intent launch = getPackageManager().getLaunchIntentForPackage(this.txtTextValue.getText().toString());
                    if (isPackageInstalled(this.txtTextValue.getText().toString()) && launch != null) {
                        startActivity(launch);
                        return;
                    }
                    // Not installed, or installed without a launcher activity: open the store page,
                    // falling back to the web store
                    String packageName = this.txtTextValue.getText().toString();
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                        return;
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        return;
                    }
                }
                return;
            case R.id.btn_share:
                if (this.txtTextValue.getText().toString().length() > 0) {
                    DeviceActions.shareText(this, this.txtTextValue.getText().toString());
                    return;
                }
                return;
            case R.id.img_back:
                onBackPressed();
                return;
            case R.id.img_drawer:
                // getLocationOnScreen fills [x, y] of the drawer icon's top-left corner, which
                // anchors the popup menu.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                point = new Point();
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(this, point);
                return;
            case R.id.img_logo:
                // Finishing first removes this result screen from the back stack before
                // MainActivity opens.
                finish();
                startActivity(new Intent(this, MainActivity.class));
                return;
            case R.id.lyr_history:
                startActivity(new Intent(this, HistoryActivity.class));
                return;
            case R.id.lyr_nfc:
                startActivity(new Intent(this, NFCScanningActivity.class));
                return;
            case R.id.lyr_scan_code:
                ScanHelper.startScan(this);
                return;
            default:
                return;
        }
    }

    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
