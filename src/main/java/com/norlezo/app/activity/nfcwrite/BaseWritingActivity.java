package com.norlezo.app.activity.nfcwrite;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.norlezo.app.R;
import com.norlezo.app.activity.NfcBaseActivity;
import com.norlezo.app.dialog.NFCWriteInfoDialog;
import com.norlezo.app.nfc.NfcWriter;

/**
 * Base of the screens that host fragments in R.id.frame and write to a tag. prepareWrite builds the
 * message and keeps it until the next tag is held to the phone; that tag is written once and the
 * result is shown in an NFCWriteInfoDialog. Tags met while nothing waits go to NfcBaseActivity.
 */
public class BaseWritingActivity extends NfcBaseActivity {

    /**
     * The message waiting for a tag, or null when none. Cleared when the waiting dialog is
     * dismissed, whether by the user or after a write.
     */
    NdefMessage pendingMessage;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.tag_nfc));
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pendingMessage = null;
            }
        });
    }

    /**
     * Replaces the fragment in R.id.frame, so a fragment shown again after a pop is created anew.
     */
    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * type is one of NfcWriter.buildMessage's action types and data its input. A message that
     * cannot be built is reported as a failed write and nothing waits for a tag.
     */
    public void prepareWrite(String type, Object data) {
        NdefMessage message = NfcWriter.buildMessage(data, type);
        if (message == null) {
            new NFCWriteInfoDialog(this, "failed", this).show();
            return;
        }
        int messageId;
        try {
            new NfcWriter(this).ensureNfcEnabled();
            pendingMessage = message;
            progressDialog.show();
            return;
        } catch (NfcWriter.NfcUnavailableException ex) {
            messageId = R.string.nfc_not_supported;
        } catch (NfcWriter.NfcDisabledException ex) {
            messageId = R.string.nfc_not_enable;
        }
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Blank tags carry no NDEF message, so the intent is not checked for one: writeTag formats
     * such tags with the message.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (pendingMessage == null) {
            super.onNewIntent(intent);
            return;
        }
        NdefMessage message = pendingMessage;
        pendingMessage = null;
        progressDialog.dismiss();
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        int result = NfcWriter.writeTag(tag, message);
        String status;
        if (result == 1) {
            status = "successful";
        } else if (result == 2) {
            status = "maxLimitReached";
        } else {
            status = "failed";
        }
        new NFCWriteInfoDialog(this, status, this).show();
    }
}
