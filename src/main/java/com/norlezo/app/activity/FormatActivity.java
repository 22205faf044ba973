/*
 * Formats or blanks the NFC tag held to the device while this screen is in front. onResume checks
 * NFC through NfcWriter and turns on foreground dispatch to this same activity for Ndef and
 * NdefFormatable tags. onNewIntent then gets each tag, tries NdefFormatable before Ndef, and
 * reports "format" or "formatFailed" in NFCWriteInfoDialog. onPause calls
 * NfcWriter.stopForeground, so tags reach this screen only between onResume and onPause.
 */
package com.norlezo.app.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.norlezo.app.R;
import com.norlezo.app.dialog.NFCWriteInfoDialog;
import com.norlezo.app.nfc.NfcWriter;

/**
 * Formats the next tag held to the device: an NdefFormatable tag is formatted, an Ndef tag gets a
 * message of one empty record. The outcome is shown in NFCWriteInfoDialog.
 */
public class FormatActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used by both onResume and onPause, so it is never null once the
     * screen is visible.
     */
    private NfcWriter nfcHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_format);

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.format_tag_title);
        findViewById(R.id.img_back).setOnClickListener(new BackPressListener(this));
        nfcHelper = new NfcWriter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }
        // Starts as the failure status and stays so when the tag has neither tech, or when
        // connect, format or write throws.
        String status = "formatFailed";
        try {
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable != null) {
                formatable.connect();
                try {
                    // A null message formats the tag with no initial content. The finally block
                    // closes the connection even when format throws, so the tag is released before
                    // the dialog shows.
                    formatable.format(null);
                } finally {
                    formatable.close();
                }
                status = "format";
            } else {
                Ndef ndef = Ndef.get(tag);
                if (ndef != null) {
                    ndef.connect();
                    try {
                        // A tag that already speaks NDEF cannot be formatted this way. It is
                        // overwritten with a message of one TNF_EMPTY record, which drops its old
                        // records.
                        ndef.writeNdefMessage(new NdefMessage(new NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)));
                    } finally {
                        ndef.close();
                    }
                    status = "format";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new NFCWriteInfoDialog(this, status, this).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcHelper.stopForeground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int messageId;
        try {
            nfcHelper.ensureNfcEnabled();
            // SINGLE_TOP delivers a dispatched tag to onNewIntent of this instance instead of
            // stacking a second copy of the screen.
            final Intent intent = new Intent(this, this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            // Each inner array is one tech list, so a tag is sent here when its techs include Ndef
            // or include NdefFormatable.
            String[][] techList = new String[][]{new String[]{Ndef.class.getName()}, new String[]{NdefFormatable.class.getName()}};
            NfcAdapter.getDefaultAdapter(this).enableForegroundDispatch(this, pendingIntent, new IntentFilter[0], techList);
            // Reached only when NFC is present and switched on; the return skips the toast.
            return;
        } catch (NfcWriter.NfcUnavailableException ex2) {
            messageId = R.string.nfc_not_supported;
        } catch (NfcWriter.NfcDisabledException ex) {
            messageId = R.string.nfc_not_enable;
        }
        // Shown on every resume while NFC is missing or off, and foreground dispatch stays off.
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }
}
