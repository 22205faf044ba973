/*
 * Shows an email read from a scan. onCreate takes the raw text and the scan type from the
 * launching Intent, picks one of three parsing branches, and fills the address, subject and
 * message views. In the two mailto branches it also hides rows whose value is empty. The subject
 * is kept in a field because the open action reads it from there, while address and message are
 * read back from their views. All clicks from the navigation bar and result buttons go through
 * onViewClicked, which switches on the view id.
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

public class EmailScanResultActivity extends NfcBaseActivity {
    @BindView(R.id.img_bar_code)
    ImageView imgBarCode;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;
    @BindView(R.id.txt_email_value)
    TextView txtEmailValue;
    @BindView(R.id.txt_message_value)
    TextView txtMessageValue;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.subject_row)
    TableRow subjectRow;
    @BindView(R.id.subject_line)
    View subjectLine;
    @BindView(R.id.txt_subject_value)
    TextView txtSubjectValue;
    @BindView(R.id.email_row)
    TableRow emailRow;
    @BindView(R.id.email_line)
    View emailLine;
    @BindView(R.id.message_row)
    TableRow messageRow;
    @BindView(R.id.message_line)
    View messageLine;

    /**
     * subject is the subject parsed in any branch, or "" when there is none. The open button passes
     * it on.
     */
    private String scanResult;
    /**
     * Selects the parsing branch: "NFC" in any letter case, else the mailto form when the text
     * starts with MAILTO: in any case, else the semicolon-separated form.
     */
    private String scanType;
    private String subject;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_scan_result_new);
        ButterKnife.bind(this);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        mAdView.loadAd(adRequest);

        // The Intent must carry extras with both keys; a missing extras bundle or scan type throws
        // before any view is filled.
        scanResult = getIntent().getExtras().getString("com.norlezo.app.utils:extra_result");
        scanType = getIntent().getExtras().getString("com.norlezo.app.utils:scan_type");
        setTypeIcon(scanType, imgBarCode);

        String EMAIL;
        String SUBJECT;
        String BODY;
        if (scanType.equalsIgnoreCase("NFC")) {
            // The scheme may come in either case, as in "MAILTO:a@b.c".
            EMAIL = part(scanResult.replaceFirst("(?i)^mailto:", "mailto:"), "mailto:", "?");
            SUBJECT = part(scanResult, "?subject=", "&body=");
            SUBJECT = SUBJECT.replace("?subject=", "");
            BODY = part(scanResult, "body=", null);
            // An address that is empty after removing the scheme hides both the email row and its
            // line.
            if (!TextUtils.isEmpty(EMAIL.replace("mailto:", ""))) {
                txtEmailValue.setText(EMAIL.replace("mailto:", ""));
            } else {
                emailLine.setVisibility(View.GONE);
                emailRow.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(BODY.replaceFirst("body=", ""))) {
                txtMessageValue.setText(BODY.replaceFirst("body=", ""));
            } else {
                messageLine.setVisibility(View.GONE);
                messageRow.setVisibility(View.GONE);
            }

        } else if (scanResult.regionMatches(true, 0, "MAILTO:", 0, 7)) {
            // Normalising to uppercase lets the uppercase marker match "mailto:" or "MailTo:"
            // alike; the rest mirrors the NFC branch.
            EMAIL = part(scanResult.replaceFirst("(?i)^mailto:", "MAILTO:"), "MAILTO:", "?");
            SUBJECT = part(scanResult, "?subject=", "&body=").replace("?subject=", "");
            BODY = part(scanResult, "body=", null);
            if (!TextUtils.isEmpty(EMAIL.replace("MAILTO:", ""))) {
                txtEmailValue.setText(EMAIL.replace("MAILTO:", ""));
            } else {
                emailLine.setVisibility(View.GONE);
                emailRow.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(BODY.replaceFirst("body=", ""))) {
                txtMessageValue.setText(BODY.replaceFirst("body=", ""));
            } else {
                messageLine.setVisibility(View.GONE);
                messageRow.setVisibility(View.GONE);
            }

        } else {
            EMAIL = part(scanResult, "TO:", ";");
            SUBJECT = part(scanResult, ";SUB", ";BODY:").replace(";SUB:", "");
            BODY = part(scanResult, ";BODY:", ";;");
            txtEmailValue.setText(EMAIL.replace("TO:", ""));
            txtMessageValue.setText(BODY.replace(";BODY:", ""));
        }
        // The subject row is made visible only when a subject was found; SUBJECT is never null
        // here, possibly "", because part never returns null.
        if (!TextUtils.isEmpty(SUBJECT)) {
            subjectLine.setVisibility(View.VISIBLE);
            subjectRow.setVisibility(View.VISIBLE);
            txtSubjectValue.setText(SUBJECT);
        }
        subject = SUBJECT;

    }

    /**
     * The text from the start marker up to the end marker (or to the end of the text when end is
     * null or absent), or "" when the start marker is absent.
     */
    private static String part(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        // The end marker is searched only after the start marker, so an end marker earlier in the
        // text is ignored; the returned text keeps the start marker, which callers strip.
        int to = end == null ? -1 : text.indexOf(end, from + start.length());
        return text.substring(from, to < 0 ? text.length() : to);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so the icon reflects an NFC setting changed while this screen
        // was in the background.
        if (isNfcEnabled()) {
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        } else {
            imgNfcScan.setImageResource(R.drawable.wifi_white);
        }
    }

    @OnClick({R.id.lyr_nfc, R.id.lyr_history, R.id.lyr_scan_code, R.id.img_logo, R.id.btn_share, R.id.btn_copy, R.id.txt_email_value, R.id.img_back, R.id.img_drawer, R.id.btn_open, R.id.img_nfc_scan, R.id.img_qr_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lyr_nfc:
                startActivity(new Intent(EmailScanResultActivity.this, NFCScanningActivity.class));
                break;
            case R.id.lyr_history:
                startActivity(new Intent(EmailScanResultActivity.this, HistoryActivity.class));
                break;
            case R.id.lyr_scan_code:
                ScanHelper.startScan(EmailScanResultActivity.this);
                break;
            // Finishing before starting MainActivity removes this result screen from the back
            // stack.
            case R.id.img_logo:
                finish();
                startActivity(new Intent(EmailScanResultActivity.this, MainActivity.class));
                break;
            case R.id.img_back:
                onBackPressed();
                break;

            // Passes the drawer icon's top-left corner in screen coordinates as the popup
            // position.
            case R.id.img_drawer:
                int drawerLocation[] = new int[2];
                view.getLocationOnScreen(drawerLocation);
                Point location = new Point();
                location.x = drawerLocation[0];
                location.y = drawerLocation[1];
                showMenuPopup(EmailScanResultActivity.this, location);
                break;
            // Sends to the address as shown, with the stored subject and the shown message; does
            // nothing when no address is shown.
            case R.id.btn_open:
                if (txtEmailValue.getText().toString().length() > 0) {
                    DeviceActions.sendEmailWithBody(EmailScanResultActivity.this, txtEmailValue.getText().toString(), subject, txtMessageValue.getText().toString());
                }
                break;
            case R.id.btn_share:
                // Shares the message text even when it is empty, unlike copy below, which checks
                // its length first.
                DeviceActions.shareText(EmailScanResultActivity.this, txtMessageValue.getText().toString());
                break;
            case R.id.txt_email_value:
                if (txtEmailValue.getText().toString().length() > 0) {
                    DeviceActions.composeEmail(EmailScanResultActivity.this, txtEmailValue.getText().toString());
                }
                break;
            case R.id.btn_copy:
                if (txtMessageValue.getText().toString().length() > 0) {
                    DeviceActions.copyToClipboard(EmailScanResultActivity.this, txtMessageValue.getText().toString());
                }
                break;

            // Same action as lyr_nfc; img_qr_scan below likewise repeats lyr_scan_code.
            case R.id.img_nfc_scan:
                startActivity(new Intent(EmailScanResultActivity.this, NFCScanningActivity.class));

                break;

            case R.id.img_qr_scan:
                ScanHelper.startScan(EmailScanResultActivity.this);
                break;
        }
    }
}
