/*
 * Base activity that turns NFC tag intents and scanner results into calls to the app's result
 * handlers. onResume enables foreground dispatch with a single-top PendingIntent aimed at the
 * running class, so tags arrive in onNewIntent, and onPause disables it again. onNewIntent, which
 * acts only in MainActivity and NFCScanningActivity, collects the intent's NDEF messages. When
 * there are none, it builds one unknown-type record that describes the tag. A first record of type
 * "type/core" goes to DeviceActions; other messages go to handleNdefMessages. The class also shows
 * the overflow menu popup and passes barcode scan results to ScanHelper.
 */
package com.norlezo.app.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norlezo.app.R;
import com.norlezo.app.nfc.NdefParser;
import com.norlezo.app.nfc.RecordResolver;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ScanHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class NfcBaseActivity extends AppCompatActivity {
    /**
     * Default adapter, fetched again in both onResume and onPause; it is null on devices without
     * NFC, and isNfcEnabled treats that as off.
     */
    NfcAdapter nfcAdapter;
    /**
     * onActivityResult parses a scan only when the request code equals this value and the result
     * is RESULT_OK.
     */
    public final int scanRequestCode = 65535;
    /**
     * Each tag that arrived without NDEF messages is appended here; nothing in this class ever
     * removes one.
     */
    private List<Tag> tagList = new ArrayList<>();

    /**
     * Builds the multi-line text used as the payload for tags without NDEF data: the ID in four
     * forms, the tech names without their package prefix and, for Mifare Classic or Ultralight,
     * the card type and its memory layout.
     */
    private static String describeTag(Tag tag) {
        StringBuilder builder = new StringBuilder();

        byte[] id = tag.getId();
        builder.append("ID (hex): ")
                .append(toReversedHex(id))
                .append('\n');
        builder.append("ID (reversed hex): ")
                .append(toHex(id))
                .append('\n');
        builder.append("ID (dec): ")
                .append(bytesToLongLittleEndian(id))
                .append('\n');
        builder.append("ID (reversed dec): ")
                .append(bytesToLongBigEndian(id))
                .append('\n');

        // Tech names are full class names such as android.nfc.tech.NfcA; cutting the prefix's
        // length off leaves "NfcA".
        String prefix = "android.nfc.tech.";
        builder.append("Technologies: ");
        for (String tech : tag.getTechList()) {
            builder.append(tech.substring(prefix.length()));
            builder.append(", ");
        }

        // Removes the ", " written after the last tech name.
        builder.delete(builder.length() - 2, builder.length());

        for (String tech : tag.getTechList()) {
            if (tech.equals(MifareClassic.class.getName())) {
                builder.append('\n');
                String type = "Unknown";
                // Stays the original tag unless MifareClassic.get throws and repairTag supplies a
                // rebuilt one.
                Tag repairedTag = tag;

                try {
                    MifareClassic mifareTag;
                    try {
                        // Try to create a MifareClassic tech object.
                        mifareTag = MifareClassic.get(tag);
                    } catch (Exception e) {
                        // Repair the tag if it has incomplete NfcA technology entry.
                        repairedTag = repairTag(tag);
                        // A second failure here is caught by the outer catch, so the error ends up
                        // in the text instead of breaking the description.
                        mifareTag = MifareClassic.get(repairedTag);
                    }

                    // Any type other than these three leaves the text "Unknown".
                    switch (mifareTag.getType()) {
                        case MifareClassic.TYPE_PLUS:
                            type = "Plus";
                            break;
                        case MifareClassic.TYPE_PRO:
                            type = "Pro";
                            break;
                        case MifareClassic.TYPE_CLASSIC:
                            type = "Classic";
                            break;
                        default:
                            break;
                    }
                    builder.append("Mifare Classic type: ");
                    builder.append(type);
                    builder.append('\n');
                    int size = mifareTag.getSize();
                    builder.append("Mifare size: ");
                    builder.append(size + " bytes");
                    builder.append('\n');
                    int sectorCount = mifareTag.getSectorCount();
                    builder.append("Mifare sectors: ");
                    builder.append(sectorCount);
                    builder.append('\n');
                    int blockCount = mifareTag.getBlockCount();
                    builder.append("Mifare blocks: ");
                    builder.append(blockCount);
                } catch (Exception e) {
                    builder.append("Mifare classic error: " + e.getMessage());
                }
                // Later loop passes, including the Ultralight check, use the repaired tag if one
                // was built.
                tag = repairedTag;
            }
            // Ultralight types other than the two listed also stay "Unknown".
            if (tech.equals(MifareUltralight.class.getName())) {
                builder.append('\n');
                MifareUltralight mifareUlTag = MifareUltralight.get(tag);
                String type = "Unknown";
                switch (mifareUlTag.getType()) {
                    case MifareUltralight.TYPE_ULTRALIGHT:
                        type = "Ultralight";
                        break;
                    case MifareUltralight.TYPE_ULTRALIGHT_C:
                        type = "Ultralight C";
                        break;
                }
                builder.append("Mifare Ultralight type: ");
                builder.append(type);
            }
        }

        return builder.toString();
    }

    /**
     * Takes buffer[0] as the lowest byte: {0x01, 0x02} gives 1 + 2*256 = 513. Masking with 0xFF
     * adds each byte unsigned. After eight bytes the shift wraps to zero, so any later bytes add
     * nothing.
     */
    private static long bytesToLongLittleEndian(byte[] buffer) {
        long value = 0L;
        long shift = 1L;
        for (int i = 0; i < buffer.length; i++, shift *= 0x100) {
            value += (buffer[i] & 0x00FFL) * shift;
        }
        return value;
    }

    /**
     * Same sum with the last byte as the lowest: {0x01, 0x02} gives 2 + 1*256 = 258.
     */
    private static long bytesToLongBigEndian(byte[] buffer) {
        long value = 0L;
        long shift = 1L;
        for (int i = buffer.length - 1; i >= 0; i--, shift *= 0x100) {
            value += (buffer[i] & 0x00FFL) * shift;
        }
        return value;
    }

    /**
     * Writes two lowercase hex digits per byte in array order, separated by single spaces: {0x0A,
     * 0xFF} gives "0a ff".
     */
    private static String toHex(byte[] buffer) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            if (i > 0) {
                builder.append(" ");
            }

            int value = buffer[i] & 0x00FF;
            // toHexString drops the leading zero, so values below 0x10 are padded to keep two
            // digits.
            if (value < 0x10) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(value));
        }
        return builder.toString();
    }

    /**
     * Same format walking from the last byte: {0x0A, 0xFF} gives "ff 0a". A space follows every
     * byte except index 0, so there is no trailing space.
     */
    private static String toReversedHex(byte[] buffer) {
        StringBuilder builder = new StringBuilder();
        for (int i = buffer.length - 1; i >= 0; i--) {
            int value = buffer[i] & 0x00FF;
            if (value < 0x10) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(value));
            if (i > 0) {
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * Static so that listener classes holding only a PopupWindow can close it without an activity
     * reference.
     */
    static final void dismissPopup(PopupWindow popup) {
        popup.dismiss();
    }

    /**
     * Matches ignoring case: "nfc" gets the NFC icon, "QR_CODE" the scan icon, and any other
     * string the barcode icon; result must not be null.
     */
    public static void setTypeIcon(String result, ImageView imageView) {
        if (result.equalsIgnoreCase("nfc"))
            imageView.setImageResource(R.drawable.nfc2);

        else if (result.equalsIgnoreCase("QR_CODE"))
            imageView.setImageResource(R.drawable.scan_hdpi);

        else
            imageView.setImageResource(R.drawable.barcode2);
    }

    /**
     * Inflates the menu layout into a focusable popup at point. Its About and Settings rows
     * dismiss the popup and then start their activity from this instance, and its share row
     * dismisses it and opens the share chooser.
     */
    public final void showMenuPopup(final Activity activity, Point point) {
        LayoutInflater layoutInflater;
        LinearLayout viewGroup;
        viewGroup = activity.findViewById(R.id.popup);
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.menu, viewGroup);

        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(layout);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With NO_GRAVITY the offsets are absolute, so the popup opens 30 px right of and below
        // point.
        popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, point.x + 30, point.y + 30);

        ImageView close = layout.findViewById(R.id.close);
        close.setOnClickListener(new ClosePopupListener(popupWindow));

        layout.findViewById(R.id.lyr_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(activity, AboutUsActivity.class));
            }
        });

        layout.findViewById(R.id.lyr_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(activity, SettingsActivity.class));
            }
        });

        layout.findViewById(R.id.lyr_share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                popupWindow.dismiss();
                shareApp();
            }
        });

    }

    /**
     * Parses only the first message. One resolver is resolved at index 0 and handed to
     * ScanHelper.handleNfcResult; several are resolved with their positions and sent together to
     * MultiResultScreen under the "records" extra; zero resolvers do nothing.
     */
    void handleNdefMessages(NdefMessage[] msgs) {
        if (msgs.length == 0) return;
        List<RecordResolver> recordResolvers = NdefParser.parse(this, msgs[0]);

        if (recordResolvers.size() == 1) {
            ScanHelper.handleNfcResult(this, recordResolvers.get(0).resolve(0));
        } else if (recordResolvers.size() > 1) {
            ArrayList records = new ArrayList<>();
            for (int i = 0; i < recordResolvers.size(); i++) {
                records.add(recordResolvers.get(i).resolve(i));
            }
            startActivity(new Intent(this, MultiResultScreen.class).putExtra("records", records));
        }
    }

    /**
     * False before the adapter has first been fetched in onResume or onPause, and always false on
     * devices without NFC.
     */
    public final boolean isNfcEnabled() {
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    /**
     * Shares app to others via any of installed application like email, bluetooth etc.
     */
    public final void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + "\n" + "https://app.example/share");
        // The chooser makes the system ask which app to use each time instead of using a saved
        // default.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_one)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Other request codes, and cancelled or failed results, pass through without any action
        // here.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, intent);
            // A parsed result can still have no contents; that case is logged and dropped.
            if (scanResult.getContents() == null) {
                Log.e("MainActivity", "Cancelled scan");
                return;
            }

            ScanHelper.handleScanResult(this, scanResult);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction());

        // Foreground dispatch is enabled for every subclass, but only these two act on the tag;
        // all others ignore it.
        if (!(this instanceof MainActivity) && !(this instanceof NFCScanningActivity)) return;

        String action = intent.getAction();
        // All three dispatch actions are accepted; foreground dispatch with null filters delivers
        // ACTION_TAG_DISCOVERED.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {

            NdefMessage[] messages;

            Parcelable[] rawMessages =
                    intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            // Tags with NDEF data carry parsed messages, which arrive as Parcelable[] and are cast
            // one by one.
            if (rawMessages != null) {
                messages = new NdefMessage[rawMessages.length];
                for (int i = 0; i < rawMessages.length; i++) {
                    messages[i] = (NdefMessage) rawMessages[i];
                }
            } else {
                // Unknown tag type
                byte[] empty = new byte[0];
                byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                // getBytes uses the platform default charset for the description text.
                byte[] payload = describeTag(tag).getBytes();

                NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, empty, id, payload);
                NdefMessage msg = new NdefMessage(new NdefRecord[]{
                        record
                });
                messages = new NdefMessage[]{
                        msg
                };
                tagList.add(tag);
            }

            // Stops when the intent carried an empty message array, before the first record is
            // read.
            if (messages.length == 0) return;

            NdefRecord record = messages[0].getRecords()[0];
            if (new String(record.getType(), Charset.forName("US-ASCII")).equalsIgnoreCase("type/core")) {
                String payload = new String(record.getPayload(), Charset.forName("US-ASCII"));
                // The payload goes to DeviceActions as text, and the normal result handling below
                // is skipped.
                DeviceActions.runTaskList(NfcBaseActivity.this, payload);
                return;
            }

            handleNdefMessages(messages);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dispatch must be disabled before the activity leaves the foreground; the null check
        // covers devices without NFC.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // FLAG_ACTIVITY_SINGLE_TOP makes the tag intent reach this running instance through
        // onNewIntent instead of starting a new one, and getClass() targets the concrete subclass.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                0);

        if (nfcAdapter != null) {
            // Null filters and tech lists send every tag to this activity while it is in the
            // foreground.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    /**
     * True whenever the device has an NFC adapter, whether or not NFC is switched on.
     */
    public static boolean isNfcAvailable(Context context) {
        return ((NfcManager) context.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter() != null;
    }

    /**
     * Rebuilds a tag whose tech extras are inconsistent. It reads the tag's parcel fields in the
     * order Tag writes them and ORs the SAK of every NfcA entry into the first one. A
     * MifareClassic entry without extras is given the first NfcA entry's extras. It returns null
     * for null and the same instance when nothing needs changing.
     */
    private static Tag repairTag(Tag tag) {
        if (tag == null) {
            return null;
        }
        String[] oldTechList = tag.getTechList();
        Tag newTag = tag;

        // Obtain all data from original tag by serializing it.
        Parcel oldParcel = Parcel.obtain();
        tag.writeToParcel(oldParcel, 0);
        oldParcel.setDataPosition(0);
        // A negative length marks a missing ID and leaves id null.
        int len = oldParcel.readInt();
        byte[] id = null;
        if (len >= 0) {
            id = new byte[len];
            oldParcel.readByteArray(id);
        }
        int[] oldTechTypes = new int[oldParcel.readInt()];
        oldParcel.readIntArray(oldTechTypes);
        Bundle[] oldTechExtras = oldParcel.createTypedArray(Bundle.CREATOR);
        int serviceHandle = oldParcel.readInt();
        int isMock = oldParcel.readInt();
        IBinder tagService;
        if (isMock == 0) {
            // Not a mock tag - read binder as usual.
            tagService = oldParcel.readStrongBinder();
        } else {
            // Mock tag - no binder to read.
            tagService = null;
        }

        // Returned to the pool once every field has been copied into locals.
        oldParcel.recycle();

        // Old tech list is missing entry. Find missing entry and repair.
        int nfcaIdx = -1;
        int mcIdx = -1;
        short firstSak = 0;
        short sak = 0;
        boolean isFirst = true;
        // Example: NfcA entries with SAK 0x08 and 0x10 give firstSak 0x08 and sak 0x18. Missing
        // extras or a missing "sak" key count as 0.
        for (int i = 0; i < oldTechList.length; i++) {
            if (oldTechList[i].equals(NfcA.class.getName())) {
                if (isFirst) {
                    nfcaIdx = i;
                    isFirst = false;
                    firstSak = (oldTechExtras[i] != null && oldTechExtras[i].containsKey("sak"))
                            ? oldTechExtras[i].getShort("sak")
                            : 0;
                    sak = firstSak;
                } else {
                    sak |= (oldTechExtras[i] != null && oldTechExtras[i].containsKey("sak"))
                            ? oldTechExtras[i].getShort("sak")
                            : 0;
                }
            } else if (oldTechList[i].equals(MifareClassic.class.getName())) {
                // If MifareClassic appears more than once, the last index wins.
                mcIdx = i;
            }
        }

        boolean modified = false;

        // Merge the SAK values of all NfcA entries into the first one.
        final String EXTRA_SAK = "sak";
        // sak can differ from firstSak only when a later NfcA entry added bits, so nfcaIdx is set
        // whenever this branch runs; in the example the first entry becomes 0x18.
        if (firstSak != sak) {
            oldTechExtras[nfcaIdx].putShort(EXTRA_SAK, sak);
            modified = true;
        }
        // The MifareClassic slot receives the same Bundle object as the first NfcA entry, not a
        // copy.
        if (mcIdx != -1 && nfcaIdx != -1 && oldTechExtras[mcIdx] == null) {
            oldTechExtras[mcIdx] = oldTechExtras[nfcaIdx];
            modified = true;
        }

        // Nothing was changed, so no new parcel is built.
        if (!modified) {
            return newTag;
        }

        // Serialize data. Write new tag data first.
        Parcel newParcel = Parcel.obtain();
        // Fields are written back in the order they were read, with the updated extras, so that
        // Tag.CREATOR reads them in the layout it expects.
        newParcel.writeInt(id.length);
        newParcel.writeByteArray(id);
        newParcel.writeInt(oldTechTypes.length);
        newParcel.writeIntArray(oldTechTypes);
        newParcel.writeTypedArray(oldTechExtras, 0);
        newParcel.writeInt(serviceHandle);
        newParcel.writeInt(isMock);
        // The binder is written only for non-mock tags, just as it was read only for them.
        if (isMock == 0) {
            newParcel.writeStrongBinder(tagService);
        }

        //Create new Tag instance.
        newParcel.setDataPosition(0);
        // The parcel was rewound to position 0 just above, so the creator starts reading at the
        // first field.
        newTag = Tag.CREATOR.createFromParcel(newParcel);
        newParcel.recycle();

        return newTag;
    }
}
