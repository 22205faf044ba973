/*
 * Shows one scanned SMS result. onCreate reads the raw payload and scan type from the launching
 * intent's extras, splits the payload into a phone number and a message body, and fills in or
 * hides the two table rows. The parsing depends on the source: an NFC payload is cut around the
 * "sms:" and "?body=" markers, and any other payload is split on colons. A banner ad loads once on
 * create, and onResume refreshes the NFC status icon. Taps on the listed views go through
 * onViewClicked, which reads the number and message back from their views, so copy, share and send
 * act on what is displayed.
 */
package com.norlezo.app.activity.results;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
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

public class SMSScanResultActivity extends NfcBaseActivity {
    /**
     * Bound views are package-private because the _ViewBinding class in this package assigns them
     * directly. Each one stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.msg_line)
    View msgLine;


    @BindView(R.id.num_line)
    View numLine;


    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;

    @BindView(R.id.img_bar_code)
    ImageView imgBarCode;

    @BindView(R.id.txt_message_value)
    TextView txtMessageValue;

    @BindView(R.id.txt_number_value)
    TextView txtNumberValue;

    @BindView(R.id.msg_row)
    TableRow msgRow;

    @BindView(R.id.num_row)
    TableRow numRow;

    String result;
    String scanType;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsscan_result_new);
        // This must follow setContentView, because the binding finds each id in the window's view
        // tree, and every field used below depends on it.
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
        // scanType picks both the icon that the inherited setTypeIcon shows and which parser runs
        // below. Any casing of "NFC" selects the NFC branch.
        setTypeIcon(scanType, imgBarCode);
        if (scanType.equalsIgnoreCase("NFC")){
            // NFC payload: sms:<number>?body=<message>
            if (result.contains("?body=")) {
                // The number is the text between "sms:" and "?body=". For "sms:12345?body=Hi" the
                // indexOf values are 0 and 9, substring gives "sms:12345", and removing the prefix
                // leaves "12345".
                String num = result.substring(result.indexOf("sms:"), result.indexOf("?body=")).replace("sms:", "");

                if (!TextUtils.isEmpty(num)) {
                    txtNumberValue.setText(result.substring(result.indexOf("sms:"), result.indexOf("?body=")).replace("sms:", ""));
                } else {
                    // With an empty number, e.g. "sms:?body=Hi", the row shows the whole payload
                    // minus "sms:", which here is "?body=Hi".
                    txtNumberValue.setText(result.replace("sms:", ""));
                }

            } else if (result.contains("sms:")) {
                txtNumberValue.setText(result.replace("sms:", ""));
            } else {
                // When neither marker is present, both the number row and its divider line are
                // hidden rather than left blank.
                numLine.setVisibility(View.GONE);
                numRow.setVisibility(View.GONE);
            }
            if (result.contains("?body=")) {
                // The body is everything from "?body=" to the end, with the marker removed, so
                // "sms:12345?body=Hi" gives "Hi". An empty body hides the message row and its
                // divider.
                String msg = result.substring(result.indexOf("?body="), result.length()).replace("?body=", "");
                if (TextUtils.isEmpty(msg)) {
                    msgLine.setVisibility(View.GONE);
                    msgRow.setVisibility(View.GONE);
                } else {
                    txtMessageValue.setText(result.substring(result.indexOf("?body="), result.length()).replace("?body=", ""));
                }
            } else {
                msgLine.setVisibility(View.GONE);
                msgRow.setVisibility(View.GONE);
            }
        }else{
            // Limit 3 splits only on the first two colons, so the message keeps any later ones:
            // "X:12345:Hi: there" gives {"X", "12345", "Hi: there"}, and the first part is
            // ignored. A positive limit also keeps empty parts, so "X::Hi" yields an empty number,
            // which hides the number row.
            String[] result_list = result.split(":", 3);
            if (result_list.length > 1) {
                if (TextUtils.isEmpty(result_list[1])) {
                    numLine.setVisibility(View.GONE);
                    numRow.setVisibility(View.GONE);
                } else {
                    txtNumberValue.setText(result_list[1]);
                }
            } else {
                numLine.setVisibility(View.GONE);
                numRow.setVisibility(View.GONE);
            }
            // A payload with a single colon, such as "X:12345", gives two parts, so the message
            // row is hidden.
            if (result_list.length > 2) {
                if (TextUtils.isEmpty(result_list[2])) {
                    msgLine.setVisibility(View.GONE);
                    msgRow.setVisibility(View.GONE);
                } else {
                    txtMessageValue.setText(result_list[2]);
                }
            } else {
                msgLine.setVisibility(View.GONE);
                msgRow.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, not only on create, so the icon follows NFC being
        // switched in system settings while the screen was in the background.
        if (isNfcEnabled()) {
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        } else {
            imgNfcScan.setImageResource(R.drawable.wifi_white);
        }
    }

    @OnClick({R.id.btn_copy, R.id.btn_open, R.id.txt_number_value, R.id.img_back, R.id.btn_share, R.id.img_nfc_scan, R.id.img_drawer, R.id.lyr_scan_code, R.id.lyr_nfc, R.id.lyr_history,
            R.id.img_qr_scan, R.id.img_logo})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btn_copy:
                // Copying uses only the message. If the message view is empty, the tap does
                // nothing.
                if (txtMessageValue.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(this, txtMessageValue.getText().toString());
                }
                break;

            case R.id.btn_open:
                // Both values are read back from the views, so they are whatever onCreate
                // displayed.
                DeviceActions.sendSms(this, txtNumberValue.getText().toString(), txtMessageValue.getText().toString());
                break;

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.btn_share:
                DeviceActions.shareText(this, txtMessageValue.getText().toString());
                break;
            case R.id.txt_number_value:
                if (txtNumberValue.getText().toString().length() > 0) {
                    // Tapping the number starts a message with an empty body, and only when a
                    // number is shown.
                    DeviceActions.sendSms(this, txtNumberValue.getText().toString(), "");
                }
                break;

            case R.id.lyr_scan_code:
            case R.id.img_qr_scan:
                ScanHelper.startScan(this);
                break;

            case R.id.img_logo:
                // finish removes this result screen from the back stack, so returning from
                // MainActivity does not land here.
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.img_nfc_scan:
            case R.id.lyr_nfc:
                startActivity(new Intent(this, NFCScanningActivity.class));
                break;
            case R.id.lyr_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.img_drawer:
                // The drawer icon's top-left screen coordinates anchor the popup menu shown by the
                // inherited showMenuPopup.
                int loc[] = new int[2];
                view.getLocationOnScreen(loc);

                Point p = new Point();
                p.x = loc[0];
                p.y = loc[1];
                showMenuPopup(this, p);
                break;
        }

    }

}
