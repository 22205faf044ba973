/*
 * Opens the NFC screen from the home screen with Robolectric and feeds it tag intents, checking
 * which result screen each kind of NDEF content opens, what gets saved to history, and how the
 * screen handles NFC being switched off or absent. tag builds an intent from an NdefMessage,
 * controller.newIntent delivers it to the running screen, and started activities are then read
 * from the screen's shadow. Lower-level tests call NdefParser, ScanHelper.handleNfcResult and
 * DeviceActions.runTaskList directly with the same screen as context, so openNfcScreenFromHome
 * must run first in each test to set controller and screen.
 */
package com.norlezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlezo.app.activity.HandleExternalNFCMessageActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.MultiResultScreen;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.activity.results.*;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ScanHelper;
import com.norlezo.app.models.History;
import com.norlezo.app.nfc.NdefParser;
import com.norlezo.app.nfc.NfcWriter;
import com.norlezo.app.nfc.model.NfcPayload;
import com.norlezo.app.nfc.model.UriData;
import com.norlezo.app.prefs.PrefsStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Reading NFC tags (issue 5): a tag held to the phone while the app's NFC screen is in front. */
@RunWith(RobolectricTestRunner.class)
public class NfcReadingTest {
    /**
     * Extra keys under which result screens receive the content and the scan source ("NFC" for
     * tags).
     */
    static final String RESULT = "com.norlezo.app.utils:extra_result";
    static final String TYPE = "com.norlezo.app.utils:scan_type";

    /**
     * Set by openNfcScreenFromHome; controller delivers new intents to the running screen.
     */
    ActivityController<NFCScanningActivity> controller;
    NFCScanningActivity screen;

    /** From the home screen to the NFC screen, on a phone with or without NFC, switched on or off. */
    void openNfcScreenFromHome(boolean hasNfc, boolean nfcOn) {
        if (hasNfc) {
            Context app = RuntimeEnvironment.getApplication();
            // The NFC feature is declared before asking for the default adapter, so there is an
            // adapter whose enabled state can be set; with hasNfc false neither is done.
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(nfcOn);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping NFC on the home screen starts the NFC screen, which is then built from that same
        // intent.
        home.findViewById(R.id.lyr_main_nfc).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(NFCScanningActivity.class, next).setup();
        screen = controller.get();
    }

    /** Holds a tag to the phone: the NFC intent Android delivers to the screen in front. */
    static Intent tag(NdefMessage message) {
        // A null message gives a plain tag-discovered intent with no NDEF messages, standing for a
        // tag without NDEF data.
        Intent intent = new Intent(message == null ? NfcAdapter.ACTION_TAG_DISCOVERED : NfcAdapter.ACTION_NDEF_DISCOVERED);
        byte[] id = {0x04, (byte) 0xA1, 0x2B, 0x3C};
        // The mock tag lists a single technology with empty extras, because this path reads only
        // the messages in the intent.
        intent.putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L));
        intent.putExtra(NfcAdapter.EXTRA_ID, id);
        if (message != null) intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
        return intent;
    }

    /** Holds a tag with these records to the phone and returns the screen it opened. */
    Intent read(NdefRecord... records) {
        controller.newIntent(tag(new NdefMessage(records)));
        // Returns the next started activity, or null if the tag opened nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A well-known URI record with identifier byte 0 (no prefix), the text kept as written. */
    static NdefRecord uri(String s) {
        byte[] text = s.getBytes(Charset.forName("UTF-8"));
        // Java zero-fills the new array, so payload[0] stays 0 and the text is copied in from
        // index 1; "tel:1" gives a 6-byte payload.
        byte[] payload = new byte[text.length + 1];
        System.arraycopy(text, 0, payload, 1, text.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, new byte[0], payload);
    }

    static NdefRecord text(String s) {
        return NdefRecord.createTextRecord("en", s);
    }

    static NdefMessage written(String type, String json) throws Exception {
        // org.json's lenient parser accepts the unquoted keys and values used in these tests.
        return NfcWriter.buildMessage(new JSONObject(json), type);
    }

    List<History> history() {
        return new DataBoxes(screen).history.getAll();
    }

    /** The screen the last tag opened: it must be cls, get scan type "NFC" and start. */
    Intent opened(Class<? extends Activity> cls) {
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(cls.getName(), opened.getComponent().getClassName());
        assertEquals("NFC", opened.getStringExtra(TYPE));
        // Building and setting up the opened screen checks that it starts from these extras
        // without failing.
        Robolectric.buildActivity(cls, opened).setup();
        return opened;
    }

    @Test
    public void eachRecordKindOpensItsScreen() throws Exception {
        openNfcScreenFromHome(true, true);
        String vcard = "BEGIN:VCARD\nFN:Ann Lee\nEND:VCARD";
        String event = "BEGIN:VCALENDAR\nSUMMARY:Party\nEND:VCALENDAR";
        // Each case holds the record, the screen it must open and the result text that screen must
        // receive.
        Object[][] cases = {
                {uri("https://www.example.com"), UrlScanResultActivity.class, "https://www.example.com"},
                {uri("https://example.com/menu?day=2"), UrlScanResultActivity.class, "https://example.com/menu?day=2"},
                {uri(vcard), ContactScanResultActivity.class, vcard},
                {NdefRecord.createMime("text/vcard", vcard.getBytes()), ContactScanResultActivity.class, vcard},
                {uri("tel:+15550100"), PhoneScanResultActivity.class, "tel:+15550100"},
                {NdefRecord.createApplicationRecord("com.example.notes"), AppLauncherScanResultActivity.class, "com.example.notes"},
                {uri("geo:48.85,2.35"), GeoLocationScanResultActivity.class, "geo:48.85,2.35"},
                {uri("mailto:ann@mail.example"), EmailScanResultActivity.class, "mailto:ann@mail.example"},
                {uri("sms:+15550100?body=hi"), SMSScanResultActivity.class, "sms:+15550100?body=hi"},
                {text("Hello tag"), TextScanResultActivity.class, "Hello tag"},
                {text(event), EventScanResultActivity.class, event},
        };
        for (Object[] c : cases) {
            controller.newIntent(tag(new NdefMessage((NdefRecord) c[0])));
            // The cast from Object is unchecked, and each case's class is a result screen.
            assertEquals(c[2], opened((Class<? extends Activity>) c[1]).getStringExtra(RESULT));
        }
        // Tags made by the app's own writers: a contact, Wi-Fi, Bluetooth.
        controller.newIntent(tag(written("profile", "{name:Ann,company:C,email:e,title:t,phone:1,fax:2,street:s,"
                + "city:c,state:st,country:co,website:w,birthday:b,note:n,address:a}")));
        // The profile JSON is written as a vCard, and the contact screen gets it with FN then ORG.
        assertTrue(opened(ContactScanResultActivity.class).getStringExtra(RESULT).contains("FN:Ann\nORG:C"));

        controller.newIntent(tag(written("wifi", "{ssid:HomeNet,pass:secret12,encrypt:AES}")));
        JSONObject w = new JSONObject(opened(WIFIResultActivity.class).getStringExtra(RESULT));
        // The Wi-Fi screen gets JSON whose type reads WPA_PSK for the AES setting written here.
        assertEquals("HomeNet secret12 WPA_PSK", w.getString("ssid") + " " + w.getString("key") + " " + w.getString("type"));

        controller.newIntent(tag(written("bluetooth", "{device:Speaker,mac:'00:11:22:AA:BB:CC'}")));
        JSONObject b = new JSONObject(opened(BluetoothScanResultActivity.class).getStringExtra(RESULT));
        // The Bluetooth screen gets JSON with the device name and the MAC address as written.
        assertEquals("Speaker 00:11:22:AA:BB:CC", b.getString("name") + " " + b.getString("address"));

        // Every read was saved as an NFC row; a tag without NDEF data (its ID dump) opens nothing and is not saved.
        controller.newIntent(tag(null));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Eleven cases plus three written tags make 14 rows; the tag without NDEF adds none.
        assertEquals(cases.length + 3, history().size());
        // All of them are saved with the NFC type value 1.
        for (History row : history()) assertEquals(1, row.type);
    }

    @Test
    public void readsAreSavedWhileHistoryIsOnAndRatingAsksEveryTenth() {
        openNfcScreenFromHome(true, true);
        // Nine reads are each saved as a type 1 "Number" row, and no rating prompt appears before
        // the tenth.
        for (int i = 1; i <= 9; i++) read(uri("tel:" + i));
        assertEquals(9, history().size());
        History row = history().get(0);
        assertEquals(1, row.type);
        assertEquals("Number", row.resultType);
        assertNull(ShadowDialog.getLatestDialog());

        read(text("tenth"));
        assertEquals(10, history().size());
        // The tenth saved row brings up the rating prompt.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.no_thanks).performClick();

        // A setting of 1 stops saving, so the next read leaves the count at 10.
        PrefsStore.setSaveHistory(screen, 1);
        read(uri("geo:1,2"));
        assertEquals(10, history().size());

        // At the 20th row the prompt would show again, but "no thanks" was chosen.
        PrefsStore.setSaveHistory(screen, 0);
        ShadowDialog.reset();
        for (int i = 0; i < 10; i++) read(uri("tel:" + i));
        assertEquals(20, history().size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void severalRecordsListEachKindAndOpenTheTappedOne() {
        openNfcScreenFromHome(true, true);
        Intent multi = read(uri("https://www.example.com"), text("note"),
                NdefRecord.createMime("application/vnd.bluetooth.ep.oob", new byte[]{10, 0, 1, 2, 3, 4, 5, 6}));
        assertEquals(MultiResultScreen.class.getName(), multi.getComponent().getClassName());
        MultiResultScreen list = Robolectric.buildActivity(MultiResultScreen.class, multi).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_results);
        // Measuring with spec 0 (unspecified) and laying out at 1000 by 2000 px creates a child
        // for all three rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(3, rows.getChildCount());
        String[] labels = {list.getString(R.string.web_link), list.getString(R.string.txt_text), list.getString(R.string.bluetooth)};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], ((TextView) rows.getChildAt(i).findViewById(R.id.result_type)).getText().toString());
        }
        // Row 1 is the text record, so its screen gets "note".
        rows.getChildAt(1).findViewById(R.id.lyr_result_type).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(TextScanResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("note", opened.getStringExtra(RESULT));
    }

    static void allowWriteSettings(Context context, boolean allowed) {
        // The app op backs Settings.System.canWrite, so this switches the write-settings
        // permission the task code checks.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    static NdefMessage taskTag(String tasks) {
        // Task tags hold the task text written with the "tasks" type.
        return NfcWriter.buildMessage(tasks, "tasks");
    }

    @Test
    public void taskTagRunsItsTasksAndListsTheResults() {
        openNfcScreenFromHome(true, true);
        allowWriteSettings(screen, false);
        assertFalse(Settings.System.canWrite(screen));
        // Without write-settings permission the screen opens the system page to grant it, opens
        // nothing else and saves no row.
        controller.newIntent(tag(taskTag("Brightness 120")));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, history().size());

        allowWriteSettings(screen, true);
        controller.newIntent(tag(taskTag("Brightness 120")));
        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals(HandleExternalNFCMessageActivity.class.getName(), results.getComponent().getClassName());
        // With permission the brightness task sets the system brightness to 120 and is saved as a
        // type 4 row holding the task text.
        assertEquals(120, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        History run = history().get(0);
        assertEquals(4, run.type);
        assertEquals("Brightness 120", run.result);

        Activity shown = Robolectric.buildActivity(HandleExternalNFCMessageActivity.class, results).setup().get();
        RecyclerView rows = shown.findViewById(R.id.recycler_tasks);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The result list shows a line for each task that ran.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.task_name)).getText().toString().contains("Brightness sets to 120"));

        // Read while the app is not in front: Android resolves the tag's intent through the manifest.
        Intent outside = tag(taskTag("Brightness 60"));
        // Setting this type lets the intent match the activity's filter when it is resolved
        // through the package manager.
        outside.setType("type/core");
        assertEquals(HandleExternalNFCMessageActivity.class.getName(),
                screen.getPackageManager().queryIntentActivities(outside, 0).get(0).activityInfo.name);
        // Built with the resolved intent, the external handler runs the tasks itself and then
        // starts its own class to show the results.
        HandleExternalNFCMessageActivity external = Robolectric.buildActivity(HandleExternalNFCMessageActivity.class,
                outside.setPackage(screen.getPackageName())).setup().get();
        Intent fromExternal = shadowOf(external).getNextStartedActivity();
        assertEquals(HandleExternalNFCMessageActivity.class.getName(), fromExternal.getComponent().getClassName());
        assertEquals(60, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        // The tag read from outside is also saved, making two rows.
        assertEquals(2, history().size());
    }

    AlertDialog nfcDialog(int message) {
        // The screen shows its NFC problem as the latest dialog; the message text tells which one
        // it is.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Running the main looper lets the button's click work (starting settings, finishing) take
        // effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nfcSwitchedOffOffersTheSettingsOrClosesTheScreen() {
        openNfcScreenFromHome(true, false);
        AlertDialog dialog = nfcDialog(R.string.nfc_not_enable);
        // The positive button opens the NFC settings page; the negative button finishes the NFC
        // screen.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nfcMissingSaysSoAndClosesTheScreen() {
        openNfcScreenFromHome(false, false);
        press(nfcDialog(R.string.nfc_not_supported), DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    NfcPayload resolve(NdefRecord record) {
        // Parses a one-record message and resolves the first parsed entry, so each test reads the
        // decoded payload of a single record.
        return NdefParser.parse(screen, new NdefMessage(record)).get(0).resolve(0);
    }

    static byte[] bytes(int... values) {
        // Ints are narrowed to bytes, so values such as 0x82 can be written without casts and end
        // up negative.
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) values[i];
        return b;
    }

    static byte[] join(byte[] a, byte[] b) {
        // copyOf pads the array with zeros to the joint length, then the second array overwrites
        // that padding.
        byte[] c = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    @Test
    public void uriAndTextRecordsAreDecoded() throws Exception {
        openNfcScreenFromHome(true, true);
        byte[] rest = "example.com".getBytes();
        assertEquals("https://www.example.com", resolve(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, null, join(bytes(0x02), rest))).uri.uri);
        assertEquals("urn:nfc:x", resolve(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, null, bytes(0x23, 'x'))).uri.uri);
        // An identifier byte past the table or an empty payload is no URI record: the raw payload is kept.
        assertEquals("$x", resolve(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, null, bytes(0x24, 'x'))).uri.uri);
        // An empty payload gives an empty URI rather than an error.
        assertEquals("", resolve(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, null, new byte[0])).uri.uri);
        // An absolute URI record holds the URI in its type.
        assertEquals("https://a.example/x", resolve(new NdefRecord(NdefRecord.TNF_ABSOLUTE_URI, "https://a.example/x".getBytes(), null, null)).uri.uri);

        // Text: status byte = encoding bit 7 and language length, then language and text.
        NfcPayload utf8 = resolve(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null, bytes(0x02, 'e', 'n', 'h', 'i')));
        assertEquals("en hi", utf8.mime.mimeType + " " + utf8.mime.data);
        NfcPayload utf16 = resolve(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null,
                join(bytes(0x82, 'f', 'r'), "d\u00e9j\u00e0".getBytes("UTF-16"))));
        assertEquals("fr d\u00e9j\u00e0", utf16.mime.mimeType + " " + utf16.mime.data);
        // A language length past the payload makes it no text record.
        assertNull(resolve(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null, bytes(0x05, 'e', 'n'))).mime);
    }

    @Test
    public void wifiAndBluetoothRecordsAreDecoded() throws Exception {
        openNfcScreenFromHome(true, true);
        // A Wi-Fi token cut off inside the authentication type keeps the SSID read before it.
        NdefRecord full = written("wifi", "{ssid:HomeNet,pass:secret12,encrypt:AES}").getRecords()[0];
        // Keeps only the first 4+4+7+5 = 20 bytes of the written payload.
        byte[] cut = java.util.Arrays.copyOf(full.getPayload(), 4 + 4 + 7 + 5);
        NfcPayload wifi = resolve(NdefRecord.createMime("application/vnd.wfa.wsc", cut));
        assertEquals("HomeNet", wifi.wifi.ssid);
        // Fields that fall after the cut stay null instead of failing the parse.
        assertNull(wifi.wifi.preSharedKey);
        assertNull(wifi.wifi.authType);
        // Cut inside the closing MAC address attribute: everything before it is kept.
        wifi = resolve(NdefRecord.createMime("application/vnd.wfa.wsc", java.util.Arrays.copyOf(full.getPayload(), full.getPayload().length - 3)));
        assertEquals("HomeNet secret12 WPA_PSK", wifi.wifi.ssid + " " + wifi.wifi.preSharedKey + " " + wifi.wifi.authType);

        // Bluetooth OOB: 2-byte length, address in reversed byte order, then [length][type][data] entries.
        byte[] oob = bytes(21, 0, 0xCC, 0xBB, 0xAA, 0x22, 0x11, 0x00, 4, 0x0D, 0x14, 0x04, 0x24, 5, 0x09, 'S', 'p', 'k', 'r', 0, 0);
        NfcPayload bt = resolve(NdefRecord.createMime("application/vnd.bluetooth.ep.oob", oob));
        // The device name is returned as the text and the address, in normal order and
        // colon-separated, as the locale field.
        assertEquals("Spkr 00:11:22:AA:BB:CC", bt.text.text + " " + bt.text.locale);
        // Without a name entry the device is called "Bluetooth".
        bt = resolve(NdefRecord.createMime("application/vnd.bluetooth.ep.oob", java.util.Arrays.copyOf(oob, 8)));
        assertEquals(screen.getString(R.string.bluetooth) + " 00:11:22:AA:BB:CC", bt.text.text + " " + bt.text.locale);
    }

    String routed(String content) {
        // A payload with only a URI part, so handleNfcResult has to classify the content by its
        // text.
        NfcPayload payload = new NfcPayload();
        payload.uri = new UriData();
        payload.uri.uri = content;
        ScanHelper.handleNfcResult(screen, payload);
        // Strips everything up to the last dot, leaving the screen's simple class name.
        return shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void scanHelperTriesUrlThenVcardThenTelThenPackage() {
        openNfcScreenFromHome(true, true);
        // A URL wins even when the text also contains the vCard end marker.
        assertEquals("UrlScanResultActivity", routed("https://END:VCARDcom"));
        // The vCard check comes before the tel check.
        assertEquals("ContactScanResultActivity", routed("tel:1\nEND:VCARD"));
        // The tel check comes before the package-name check, and the package check before geo.
        assertEquals("PhoneScanResultActivity", routed("tel:com.example.app"));
        assertEquals("AppLauncherScanResultActivity", routed("geo:com.example.app"));
        assertEquals("GeoLocationScanResultActivity", routed("geo:1,2"));
        // mailto is matched all lower or all upper case only.
        assertEquals("EmailScanResultActivity", routed("MAILTO:A@B.EXAMPLE"));
        assertEquals("TextScanResultActivity", routed("Mailto:a@b.example"));
        assertEquals("TextScanResultActivity", routed("just words"));
    }

    /** The results runTaskList shows, or null when it opens no result list. */
    ArrayList<String> runTasks(String tasks) {
        // The task results come back in the "taskList" extra of the activity it starts.
        DeviceActions.runTaskList(screen, tasks);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        return shown == null ? null : (ArrayList<String>) shown.getSerializableExtra("taskList");
    }

    @Test
    public void runTaskListReadsEachKeywordWithItsArguments() {
        openNfcScreenFromHome(true, true);
        allowWriteSettings(screen, true);
        boolean wifiWasOn = ((android.net.wifi.WifiManager) screen.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        // "Unknown" is skipped, and the trailing "Brightness" with no value adds nothing, leaving
        // two results; the Wi-Fi line depends on the state before the toggle.
        ArrayList<String> results = runTasks("Wifi Volume 5 Unknown  Brightness");
        assertEquals(2, results.size());
        assertEquals(wifiWasOn ? "Wifi OFF" : "Wifi ON", results.get(0));
        assertEquals("Volume sets to 5", results.get(1));
        // A "Multi" keyword takes a value and a schedule; with one token left it is skipped.
        assertEquals("[Brightness sets to 30]", runTasks("Brightness 30 BrightnessMulti 90").toString());
        // When no task produces a result, no result list is started and runTasks returns null.
        assertNull(runTasks("Volume"));
        // A value that is not a number skips only its own task.
        assertEquals("[Volume sets to 5]", runTasks("Brightness high VolumeMulti x always Volume 5").toString());
    }

    @Test
    public void scheduleWindowsAndDaysAreMatched() {
        openNfcScreenFromHome(true, true);
        allowWriteSettings(screen, true);
        TimeZone saved = TimeZone.getDefault();
        try {
            // A fixed-offset zone in which the clock now reads 01:00.
            long offset = (3600000L - new Date().getTime() % 86400000L + 86400000L) % 86400000L;
            // Offsets past 12 h are folded to negatives, so 54,000,000 becomes −32,400,000 (−9 h),
            // and 10:00 − 9 h is 01:00.
            TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000L ? offset - 86400000L : offset), "T"));
            String today = new SimpleDateFormat("EE", Locale.ENGLISH).format(new Date());
            // A weekday other than today, so day lists can be built with and without today.
            String other = today.equals("Mon") ? "Tue" : "Mon";
            // 01:00 counts as inside a window starting at 01:00 but not one ending at 01:00; a
            // window from 22:00 to 06:00 wraps past midnight and contains 01:00, while 22:00 to
            // 00:30 does not.
            assertEquals(true, ranAt("time_01:00_02:00"));
            assertEquals(false, ranAt("time_00:00_01:00"));
            assertEquals(true, ranAt("time_22:00_06:00"));
            assertEquals(false, ranAt("time_22:00_00:30"));
            // A day list runs the task only if it contains today's short weekday name, here joined
            // without separators.
            assertEquals(true, ranAt("time_00:30_01:30_day_" + other + today));
            assertEquals(false, ranAt("time_00:30_01:30_day_" + other));
            assertEquals(true, ranAt("day_" + today));
        } finally {
            // The default zone is restored even if an assertion fails, so later tests keep the
            // real zone.
            TimeZone.setDefault(saved);
        }
    }

    boolean ranAt(String schedule) {
        // The Multi task produces a result only when its schedule matches the current time and
        // day, so a non-null list means it ran.
        return runTasks("BrightnessMulti 90 " + schedule) != null;
    }
}
