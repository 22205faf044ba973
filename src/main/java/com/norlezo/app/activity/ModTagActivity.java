/*
 * Screen of tag tools driven by NFC foreground dispatch: onResume routes each matching tag tap to
 * onNewIntent, where mode flags armed by onViewClicked decide what the tap does. A tap can format
 * the tag, read its core data into JSON handed on to ReadCoreDataActivity, or take part in a
 * two-tap copy that first stores a source NDEF message and then writes it to a second tag. The
 * shared progress dialog shows that a tap is awaited, and dismissing it clears every mode flag.
 * Other buttons open sibling screens or a popup menu whose rows are handled by the small menu
 * listener classes.
 */
package com.norlezo.app.activity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;
import com.norlezo.app.activity.nfcTask.NFCTasks;
import com.norlezo.app.activity.nfcwrite.NFCWritingActivity;
import com.norlezo.app.dialog.NFCWriteInfoDialog;
import com.norlezo.app.nfc.NfcExtras;
import com.norlezo.app.nfc.NfcWriter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;

import org.json.JSONException;
import org.json.JSONObject;

public class ModTagActivity extends AppCompatActivity {

    /**
     * Filled by the first tap of a copy from messages[0] and written to the tag of the second tap,
     * so only the first NDEF message of the source is copied.
     */
    NdefMessage sourceMessage;

    /**
     * Reads the tag in the intent into a JSONObject of string values under the keys technologies,
     * tagType, isWritable, isReadOnly, serialNo, ATQA, SAK, dataType, size, memory and sign. It
     * sets the tag, ndefMessages and tagId fields as it goes, and onNewIntent relies on tagId
     * afterwards. I/O and JSON errors inside its try blocks are printed and swallowed, so a key
     * may hold "" or be missing rather than the call failing.
     */
    private JSONObject readTagInfo(Intent intent) {
        this.tag = intent.getParcelableExtra("android.nfc.extra.TAG");
        String info = "";
        String techList = "";
        String cardType = "";
        String readOnly = "";
        String canMakeReadOnly = "";
        String dataFormat = "";
        String memory = "";
        String maxSize = "";
        String sign = "";
        JSONObject jsonData = new JSONObject();
        byte[] tagUid = this.tag.getId();
        String uidHex = bytesToHexDigits(tagUid);
        info = "UID In Hex: " + uidHex + "\nUID Byte: " + tagUid.toString() + "\nUID In Dec: " + toDecimalString(tagUid) + "\n\n";
        String[] techs = this.tag.getTechList();
        String techStuff = "";
        // Strips the package prefix from each entry and joins the rest with commas, e.g.
        // android.nfc.tech.NfcA and android.nfc.tech.Ndef give "NfcA,Ndef,"; the trailing comma is
        // then cut with length - 1, which needs at least one technology.
        for(String techString : techs) {
            techStuff = techStuff + techString.substring("android.nfc.tech.".length()) + ",";
        }
        info = info + techStuff.substring(0, techStuff.length() - 1) + "\n\n";
        techList = techStuff.substring(0, techStuff.length()-1);
        info = info + "Card Type: ";
        // Every technology the tag reports is checked in list order, and each Mifare or IsoDep
        // match appends to cardType with no separator, so a tag with two matches gets both names
        // run together.
        for (String tech : techs) {
            if (tech.equals(MifareClassic.class.getName())) {
                String type = "Unknown";
                MifareClassic mifareTag = MifareClassic.get(this.tag);
                // A type code outside the three listed cases leaves the label "Unknown".
                switch (mifareTag.getType()) {
                    case MifareClassic.TYPE_CLASSIC:
                        type = "Classic";
                        break;
                    case MifareClassic.TYPE_PLUS:
                        type = "Plus";
                        break;
                    case MifareClassic.TYPE_PRO:
                        type = "Pro";
                        break;
                }
                info = info + "Mifare " + type +"\n";
                cardType += "NXP Mifare " + type;
                info = info + "Size: " + mifareTag.getSize() + " bytes \nSector Count: " + mifareTag.getSectorCount() + "\nBlock Count: " + mifareTag.getBlockCount() + "\n";
            } else if (tech.equals(MifareUltralight.class.getName())) {
                MifareUltralight ultralightTag = MifareUltralight.get(this.tag);
                int maxTransceiveLength = ultralightTag.getMaxTransceiveLength();
                String type = "Unknown";
                switch (ultralightTag.getType()) {
                    case MifareUltralight.TYPE_ULTRALIGHT:
                        type = "Ultralight";
                        break;
                    case MifareUltralight.TYPE_ULTRALIGHT_C:
                        type = "Ultralight C";
                        break;
                }
                // The two-byte command is sent raw and its reply, hex-encoded by bytesToHex,
                // becomes the sign value; any failure leaves sign as "".
                try {
                    ultralightTag.connect();
                    byte[] command = {(byte) 0x3C, (byte) 0x00};
                    // Closed even when the tag rejects the command, so that Ndef can connect below.
                    try {
                        byte[] response = ultralightTag.transceive(command);
                        sign = bytesToHex(response);
                    } finally {
                        ultralightTag.close();
                    }
                } catch (IOException | IllegalStateException | NullPointerException e) {
                    e.printStackTrace();
                }
                info = info + "Mifare " + type +"\n";
                cardType += "NXP Mifare " + type;
            } else if (tech.equals(IsoDep.class.getName())) {
                IsoDep isoDep = IsoDep.get(this.tag);
                info = info + "IsoDep \n";
                cardType += "IsoDep";
            } else if (tech.equals(Ndef.class.getName())) {
                Ndef ndefTag = Ndef.get(this.tag);
                info = info + "Is Writable: " + ndefTag.isWritable() + "\n" + "Can Make ReadOnly: " + ndefTag.canMakeReadOnly() + "\n" + "Data Format: " + ndefTag.getType() + "\n" + "Max Size: " + ndefTag.getMaxSize() + "\n";
                // Matches by substring of the Ndef type string, e.g. a type containing "type2"
                // gives "NFC Forum Type 2"; anything else gives "unknown".
                dataFormat = (ndefTag.getType().contains("type1")) ? "NFC Forum Type 1" : (ndefTag.getType().contains("type2")) ? "NFC Forum Type 2" : (ndefTag.getType().contains("type3") ? "NFC Forum Type 3" : (ndefTag.getType().contains("type4") ? "NFC Forum Type 4" : "unknown"));
                // readOnly holds "Yes" when the tag is writable and is stored under isWritable,
                // while canMakeReadOnly is stored under isReadOnly.
                readOnly = (ndefTag.isWritable()) ? "Yes" : "No";
                canMakeReadOnly = (ndefTag.canMakeReadOnly()) ? "Yes" : "No";
                try {
                    ndefTag.connect();
                    // size and memory are filled only when the tag holds an NDEF message; on an
                    // empty tag both stay "".
                    if (ndefTag.getNdefMessage() != null) {
                        info = info + "Used Size: " + ndefTag.getNdefMessage().getByteArrayLength() + "\n";
                        maxSize = ndefTag.getNdefMessage().getByteArrayLength() + " / " + ndefTag.getMaxSize() + " Bytes";
                        // The memory label is chosen from the NDEF capacity: under 144 gives the
                        // 180-byte label, 144 to 504 the 540-byte label, anything larger the
                        // 924-byte label; e.g. a capacity of 137 gives "180 bytes: 45 pages (4
                        // bytes each)".
                        if (ndefTag.getMaxSize() < 144) {
                            memory = "180 bytes: 45 pages (4 bytes each)";
                        } else if (ndefTag.getMaxSize() >= 144 && ndefTag.getMaxSize() <= 504) {
                            memory = "540 bytes: 135 pages (4 bytes each)";
                        } else {
                            memory = "924 bytes: 231 pages (4 bytes each)";
                        }
                    }
                    ndefTag.close();
                } catch (IOException | FormatException | IllegalStateException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (tech.equals(NdefFormatable.class.getName())) {
                NdefFormatable ndefTag = NdefFormatable.get(this.tag);
            }
        }
        String serialno = new String();
        // Builds the UID as lower-case, zero-padded hex pairs joined by colons, e.g. bytes 0x04
        // and 0xA1 give "04:a1"; an empty UID gives "".
        for (int i = 0; i < this.tag.getId().length; i++) {
            String appendString = Integer.toHexString(this.tag.getId()[i] & 255);
            if (appendString.length() == 1) {
                appendString = "0" + appendString;
            }
            if (i != this.tag.getId().length - 1) {
                serialno = serialno + appendString + ':';
            } else {
                serialno = serialno + appendString;
            }
        }
        info = info + "Serial Number: " + serialno;

        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            g.initialize(256, random);
            KeyPair keys = g.generateKeyPair();
            PrivateKey priv = keys.getPrivate();
            keys.getPublic();
            Signature dsa = Signature.getInstance("SHA1withECDSA");
            dsa.initSign(priv);
            String str = "This is string to sign";
            dsa.update(str.getBytes("UTF-8"));
            byte[] realSig = dsa.sign();
            System.out.println("Signature: " + new BigInteger(1, realSig).toString(16));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException | SignatureException | InvalidKeyException err) {
            err.printStackTrace();
        }
        String hexSerial = bytesToHexDigits(intent.getByteArrayExtra("android.nfc.extra.ID"));
        NfcA nfcA = NfcA.get(this.tag);
        // Runs after the Ndef branch, so a known NTAG type code overrides memory: 1 and 2 give 168
        // bytes, 3 gives 180, 4 gives 540, 5 and 7 give 924, and any other code keeps the earlier
        // value. If the extra is present but the tag has no NfcA, the IllegalArgumentException
        // leaves this method uncaught.
        if (intent.hasExtra(NfcExtras.NTAG_TYPE)) {
            int ntagType = intent.getIntExtra(NfcExtras.NTAG_TYPE, 0);
            NfcA nfc = NfcA.get(this.tag);
            if (nfc == null) {
                throw new IllegalArgumentException("No NTAG");
            }
            switch (ntagType) {
                case 1:
                case 2:
                    memory = "168 bytes: 42 pages (4 bytes each)";
                    break;
                case 3:
                    memory = "180 bytes: 45 pages (4 bytes each)";
                    break;
                case 4:
                    memory = "540 bytes: 135 pages (4 bytes each)";
                    break;
                case 5:
                case 7:
                    memory = "924 bytes: 231 pages (4 bytes each)";
                    break;
            }
        }

        // A tag without NfcA (FeliCa, type B) has no ATQA or SAK: nfcA is null, those two are
        // given as "" and the rest is filled in as for any tag.
        String atqaHex = "";
        String sakHex = "";
        try {
            if (nfcA != null) {
                byte[] atqaBytes = nfcA.getAtqa();
                // The two ATQA bytes are swapped before hex-encoding, e.g. {0x44, 0x00} is shown
                // as "0044".
                byte[] atqa = {atqaBytes[1], atqaBytes[0]};
                atqaHex = bytesToHex(atqa);
                byte[] sakBytes = {(byte) nfcA.getSak()};
                sakHex = bytesToHex(sakBytes);
                // totalPages is the maximum transceive length counted in 4-byte pages and rounded
                // down, e.g. 253 bytes give 63.
                int totalBytes = nfcA.getMaxTransceiveLength();
                int totalPages = totalBytes / 4;
                info = info + "ATQA: 0x" + atqaHex + "\n";
                info = info + "SAK: 0x" + sakHex + "\n";
                info = info + "TotalBytes: " + totalBytes + "\n";
                info = info + "totalPages: " + totalPages + "\n";
            }
            // onNewIntent reads tagId right after this method returns, so this assignment has to
            // remain part of readTagInfo.
            this.ndefMessages = intent.getParcelableArrayExtra("android.nfc.extra.NDEF_MESSAGES");
            this.tagId = intent.getByteArrayExtra("android.nfc.extra.ID");
            jsonData.put("technologies", techList);
            jsonData.put("tagType", cardType);
            jsonData.put("isWritable", readOnly);
            jsonData.put("isReadOnly", canMakeReadOnly);
            jsonData.put("serialNo", serialno);
            jsonData.put("ATQA", nfcA == null ? "" : "0x" + atqaHex);
            jsonData.put("SAK", nfcA == null ? "" : "0x" + sakHex);
            jsonData.put("dataType", dataFormat);
            jsonData.put("size", maxSize);
            jsonData.put("memory", memory);
            jsonData.put("sign", sign);
        } catch (JSONException | IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     * Writes each byte as three zero-padded decimal digits plus a space, four chars per byte, e.g.
     * {0x04, 0xFF} gives "004 255 " with a trailing space; empty input gives "".
     */
    public static String toDecimalString(byte[] data) {
        char[] decDigits = new char[data.length * 4];
        for (int i = 0; i < data.length; i++) {
            int dec = data[i] & 0xFF;
            decDigits[(i * 4)] = DECIMAL_DIGITS[(dec / 100)];
            decDigits[(i * 4 + 1)] = DECIMAL_DIGITS[(dec / 10 % 10)];
            decDigits[(i * 4 + 2)] = DECIMAL_DIGITS[(dec % 10)];
            decDigits[(i * 4 + 3)] = ' ';
        }
        return new String(decDigits);
    }

    /**
     * Upper-case hex, two digits per byte with no separator, e.g. {0x04, 0xA1} gives "04A1";
     * masking with 255 first keeps a negative byte from sign-extending into the shift.
     */
    private static String bytesToHexDigits(byte[] bytes) {
        String[] hexValues = new String[16];
        hexValues[0] = "0";
        hexValues[1] = "1";
        hexValues[2] = "2";
        hexValues[3] = "3";
        hexValues[4] = "4";
        hexValues[5] = "5";
        hexValues[6] = "6";
        hexValues[7] = "7";
        hexValues[8] = "8";
        hexValues[9] = "9";
        hexValues[10] = "A";
        hexValues[11] = "B";
        hexValues[12] = "C";
        hexValues[13] = "D";
        hexValues[14] = "E";
        hexValues[15] = "F";
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            int curr = bytes[i];
            curr &= 255;
            hex = hex + hexValues[(curr >> 4 & 0xF)];
            hex = hex + hexValues[(curr & 0xF)];
        }
        return hex;
    }

    /**
     * Set by readTagInfo from the intent's tag extra; onNewIntent works with its own local tag
     * instead.
     */
    Tag tag;

    /**
     * Gives the same upper-case output as bytesToHexDigits by way of String.format, but null input
     * yields "" instead of failing.
     */
    private static String bytesToHex(byte[] data) {
        String hex = "";
        if (data != null) {
            int length = data.length;
            for (int i = 0; i < length; i++) {
                byte aData = data[i];
                int number = aData & 255;
                hex = hex + String.format("%02X", new Object[] { Integer.valueOf(number) });
            }
        }
        return hex;
    }

    protected static final char[] DECIMAL_DIGITS = "0123456789".toCharArray();
    private static final char[] HEX_DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    /**
     * Mode flags: onViewClicked arms them, onNewIntent reads and clears them on the next tag tap,
     * and the progress dialog's dismiss listener resets all of them to false.
     */
    boolean awaitingSource;
    boolean awaitingDestination;
    boolean copyMode;
    boolean formatPending;
    boolean readCoreDataMode;

    /**
     * Extras of the last tag read by readTagInfo; tagId is passed on as the "id" extra.
     */
    Parcelable[] ndefMessages;
    byte[] tagId;

    /**
     * Single wait indicator shared by the read and copy modes; while it shows, a tag tap is
     * expected.
     */
    ProgressDialog progressDialog;
    private NfcWriter nfcHelper;

    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_tag);
        ButterKnife.bind(this);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("C8E33CB3443D6718469674FA1F15984A").build();
                // Every callback is empty except onAdLoaded, which only calls the base class, so
                // ad events change nothing on this screen.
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

        toolbarTitle.setText(R.string.mod_tag);
        // onResume and onPause both use nfcHelper, so it has to be built here first.
        nfcHelper = new NfcWriter(this);
        progressDialog = new ProgressDialog(this);
        // Whether the user cancels or code dismisses the dialog after a finished action, every
        // mode is cleared, so a cancelled wait leaves no tap pending.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                formatPending = copyMode = readCoreDataMode = awaitingSource = awaitingDestination = false;
            }
        });
    }

    /**
     * Receives each tag tap delivered by foreground dispatch and acts on the armed mode, checked
     * in this order: format, read core data, copy source, copy destination.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Tags that carry no NDEF message are dropped here before any mode is checked, so every
        // action below, formatting included, needs a tag that already holds a message.
        final Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        final Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length <= 0)
            return;
        // Formatting takes priority over the other modes: a tag that also reports NdefFormatable
        // is formatted with a null message, otherwise a message with one TNF_EMPTY record is
        // written over its content; a tag without Ndef is ignored.
        if (formatPending) {
            final Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                final NdefFormatable formatable = NdefFormatable.get(tag);
                if (formatable != null) {
                    try {
                        formatable.connect();
                        try {
                            formatable.format(null);
                        } finally {
                            formatable.close();
                        }
                        formatPending = false;
                        progressDialog.dismiss();
                        new NFCWriteInfoDialog(this, "format", this).show();
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        ndef.connect();
                        try {
                            ndef.writeNdefMessage(new NdefMessage(new NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)));
                        } finally {
                            ndef.close();
                        }
                        progressDialog.dismiss();
                        formatPending = false;
                        new NFCWriteInfoDialog(this, "format", this).show();
                        return;
                    } catch (IOException e) {
                        new NFCWriteInfoDialog(this, "formatFailed", this).show();
                        e.printStackTrace();
                        return;
                    } catch (FormatException e2) {
                        new NFCWriteInfoDialog(this, "formatFailed", this).show();
                        e2.printStackTrace();
                        return;
                    }
                }
            }
            return;
        }
        if (readCoreDataMode) {
            // Cleared before reading so that a later tap does not start a second read.
            readCoreDataMode = false;
            this.progressDialog.dismiss();
            if (tag != null) {
                Intent act = new Intent(this.getApplicationContext(), ReadCoreDataActivity.class);
                // readTagInfo also sets this.tagId from the intent's ID extra, which is why it
                // must run before the "id" extra is added.
                JSONObject jsonData = this.readTagInfo(intent);
                act.putExtra("jsonData", jsonData.toString());
                act.putExtra("message", messages);
                act.putExtra("id", this.tagId);
                act.putExtra("tag", tag);
                this.startActivity(act);
            }
        } else if (copyMode && awaitingSource) {
            // The first tap stores the source and switches to waiting for the destination; the
            // dialog stays up with a new prompt.
            sourceMessage = (NdefMessage) messages[0];
            awaitingSource = false;
            awaitingDestination = true;
            progressDialog.setMessage(getString(R.string.tag_destination));
        } else {
            // A tap with copy off, or with no source stored yet, is ignored.
            if (!copyMode || !awaitingDestination) {
                return;
            }
            final Ndef mNdef = Ndef.get(tag);

            try {
                mNdef.connect();
                // Closed even when the write fails, so that the next tap can connect again.
                try {
                    mNdef.writeNdefMessage(this.sourceMessage);
                } finally {
                    mNdef.close();
                }
                // Flags are cleared only after a successful write; after a failure they stay set
                // and the dialog stays up, so another destination tag can be tapped.
                copyMode = false;
                awaitingSource = false;
                awaitingDestination = false;
                progressDialog.dismiss();

                new NFCWriteInfoDialog(this, "copied", this).show();
            } catch (IOException e) {
                new NFCWriteInfoDialog(this, "copyFailed", this).show();
                e.printStackTrace();
            } catch (FormatException e2) {
                new NFCWriteInfoDialog(this, "copyFailed", this).show();
                e2.printStackTrace();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the foreground dispatch that onResume enables.
        nfcHelper.stopForeground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int messageId;
        try {
            // A device without NFC, or with NFC turned off, is reported through the two exceptions
            // caught below, each mapped to its own message.
            nfcHelper.ensureNfcEnabled();
            // SINGLE_TOP makes tag taps reach this same instance through onNewIntent instead of
            // starting a new copy of the activity.
            final Intent intent = new Intent(this, this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            final IntentFilter[] intentFilters = new IntentFilter[0];
            // Each inner array is a separate alternative, so a tag matching either Ndef or
            // NdefFormatable is dispatched here.
            String[][] techList = new String[][]{new String[]{Ndef.class.getName()}, new String[]{NdefFormatable.class.getName()}};
            NfcAdapter.getDefaultAdapter(this).enableForegroundDispatch(this, pendingIntent, intentFilters, techList);
            // Returning here skips the toast, which only the two failure paths reach.
            return;
        } catch (NfcWriter.NfcUnavailableException ex2) {
            messageId = R.string.nfc_not_supported;
        } catch (NfcWriter.NfcDisabledException ex) {
            messageId = R.string.nfc_not_enable;
        }
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Click handler bound by ButterKnife for the listed ids; the read and copy cases only arm
     * modes and show the dialog, and the work happens on the next tag tap in onNewIntent.
     */
    @OnClick({R.id.img_back, R.id.format_tag, R.id.read_core_data,
            R.id.copy_tag, R.id.nfc_create_tag, R.id.nfc_create_task,
            R.id.buy_tag, R.id.img_drawer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.format_tag:
                // Format opens a separate screen; nothing in this handler sets formatPending.
                startActivity(new Intent(this, FormatActivity.class));
                break;
            case R.id.read_core_data:
                // Arms a single read: the next tag tap opens ReadCoreDataActivity, and dismissing
                // the dialog cancels it.
                readCoreDataMode = true;
                progressDialog.setMessage(getString(R.string.tag_nfc));
                progressDialog.show();
                break;
            case R.id.copy_tag:
                // Starts the two-tap copy: the first tap is taken as the source and the second as
                // the destination.
                copyMode = true;
                awaitingSource = true;
                awaitingDestination = false;
                progressDialog.setMessage(getString(R.string.tag_source));
                progressDialog.show();
                break;
            case R.id.nfc_create_tag:
                startActivity(new Intent(this, NFCWritingActivity.class));
                break;
            case R.id.nfc_create_task:
                startActivity(new Intent(this, NFCTasks.class));
                break;
            case R.id.buy_tag:
                startActivity(new Intent(this, GPageActivity.class));
                break;
            case R.id.img_drawer:
                // The popup is placed 30 pixels right of and below the top-left corner of the
                // drawer button on screen.
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                Point p = new Point();
                p.x = location[0];
                p.y = location[1];
                LinearLayout viewGroup = findViewById(R.id.popup);
                LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = layoutInflater.inflate(R.layout.menu, viewGroup);

                final PopupWindow pw = new PopupWindow(this);
                pw.setContentView(layout);
                pw.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                pw.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                pw.setFocusable(true);
                // A background drawable is set so that the focusable popup can be dismissed by a
                // touch outside it.
                pw.setBackgroundDrawable(new BitmapDrawable());
                pw.showAtLocation(layout, Gravity.NO_GRAVITY,p.x+30,p.y+30);
                ImageView close = layout.findViewById(R.id.close);
                close.setOnClickListener(new ModTagCloseListener(pw));
                // Each menu row gets its own listener holding the popup so the row can dismiss it
                // before acting; this activity is passed both as owner and as the Activity used as
                // the intent's context.
                layout.findViewById(R.id.lyr_about).setOnClickListener(new AboutMenuClickListener(this, pw, this));
                layout.findViewById(R.id.lyr_setting).setOnClickListener(new SettingsMenuClickListener(this, pw, this));
                layout.findViewById(R.id.lyr_share_app).setOnClickListener(new ShareMenuClickListener(this, pw, this));
                break;
        }
    }

    /**
     * Static helper that dismisses the given popup.
     */
    static final void dismissPopup(PopupWindow popup) {
        popup.dismiss();
    }
}
