package com.norlezo.app.activity.results;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.activity.NfcBaseActivity;
import com.norlezo.app.format.ScanHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The screens that show a scanned result through a fragment (URL, phone, geo location, event).
 * The header, the ad and the bottom bar belong to this screen; the result itself is the fragment
 * a subclass gives in newResultFragment, which gets the launching intent's extras
 * ("com.norlezo.app.utils:extra_result", "com.norlezo.app.utils:scan_type", and for some
 * subclasses more) as its arguments.
 */
public abstract class FragmentResultActivity extends NfcBaseActivity {

    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.img_bar_code)
    ImageView imgBarCode;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;

    private String scanType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because the binding looks the views up
        // in this layout.
        setContentView(R.layout.activity_result_host);
        ButterKnife.bind(this);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C8AB205687D7A2D574A620721F6525A3").build();
        mAdView.loadAd(adRequest);

        // Both extras must be present, because getExtras() and the scan type are dereferenced
        // directly. The fragment reads the same bundle as its arguments.
        scanType = getIntent().getExtras().getString("com.norlezo.app.utils:scan_type");
        setTypeIcon(scanType, imgBarCode);

        Fragment fragment = newResultFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    /** The fragment that shows this screen's result; it is given the intent's extras. */
    protected abstract Fragment newResultFragment();

    @OnClick({R.id.lyr_scan_code, R.id.lyr_nfc, R.id.lyr_history, R.id.img_back, R.id.img_drawer, R.id.img_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                // This screen is finished before the main screen opens, so back does not return
                // here.
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.lyr_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.img_drawer:
                // The popup is anchored at the drawer icon's top-left screen position, in pixels.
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
        // This is rechecked on every resume, because NFC can be switched in settings while this
        // screen is paused.
        if (isNfcEnabled()) {
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        } else {
            imgNfcScan.setImageResource(R.drawable.wifi_white);
        }
    }
}
