/*
 * Tests the write forms of NFCWritingActivity, which each test reaches through
 * TagToolsTest.tagTools. A test picks a form, fills its fields, and taps Write or Save. write
 * returns the validation toast, or an empty string when a tag is awaited. hold delivers a fresh
 * fake tag. readBack feeds the written message to a new home screen to see which result screen it
 * opens and with which extras. tagCount gives every tag held within a test a distinct id.
 */
package com.norlezo.app;

import static com.norlezo.app.TagToolsTest.click;
import static com.norlezo.app.TagToolsTest.follow;
import static com.norlezo.app.TagToolsTest.result;
import static com.norlezo.app.TagToolsTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.ModTagActivity;
import com.norlezo.app.activity.nfcwrite.NFCWritingActivity;
import com.norlezo.app.activity.results.AppLauncherScanResultActivity;
import com.norlezo.app.activity.results.ContactScanResultActivity;
import com.norlezo.app.activity.results.GeoLocationScanResultActivity;
import com.norlezo.app.activity.results.PhoneScanResultActivity;
import com.norlezo.app.activity.results.WIFIResultActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The write forms (home screen -> Tag Tools -> Write tag): checks, Write to a tag, Save, Cancel, and what a tag written reads back as. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeTags.NdefShadow.class, FakeTags.FormatableShadow.class, FakeTags.NfcAShadow.class, FakeTags.UltralightShadow.class})
public class WriteTagTest {

    ActivityController<NFCWritingActivity> writing;
    // hold increments this before use, so the first tag's second id byte is 1.
    int tagCount;

    @Before
    public void openWriting() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        // FAILING is static and shared with the other test classes, so it is cleared before each
        // test.
        FakeTags.FAILING.clear();
        ActivityController<ModTagActivity> tools = TagToolsTest.tagTools();
        click(tools.get(), R.id.nfc_create_tag);
        writing = follow(tools.get(), NFCWritingActivity.class);
    }

    Activity w() {
        return writing.get();
    }

    void type(int id, String text) {
        ((EditText) w().findViewById(id)).setText(text);
    }

    void choose(int id, int position) {
        ((Spinner) w().findViewById(id)).setSelection(position);
        // Idling lets the spinner's selection listener run, which can change which fields are
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a new tag of the given size to the phone and returns it. */
    Tag hold(int maxSize) {
        Tag tag = FakeTags.tag(new byte[]{7, (byte) ++tagCount}, null, maxSize);
        writing.newIntent(FakeTags.discovered(tag));
        // Idle so the result dialog is showing before callers read it.
        shadowOf(Looper.getMainLooper()).idle();
        return tag;
    }

    /** Hands the message to the home screen as a tag and returns the screen it opens, with its result extra. */
    static Intent readBack(NdefMessage message, Class<? extends Activity> screen) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The message is wrapped in a tag with a fixed id. The home screen must route it by its
        // records to screen.
        home.newIntent(FakeTags.discovered(FakeTags.tag(new byte[]{9}, message, 500)));
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the result screen checks that it starts from that intent without throwing.
        Robolectric.buildActivity(screen, next).setup();
        return next;
    }

    /** Taps Write: the toast it shows, or "" if a tag is now awaited. */
    String write() {
        // Resetting first means a null latest toast signals that this tap showed none.
        ShadowToast.reset();
        click(w(), R.id.write);
        return ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    /** Write with the fields as filled; the next tag gets the message; returns that message. */
    NdefMessage writeToTag() {
        // An empty string means the checks passed and a tag is awaited.
        assertEquals("", write());
        Tag tag = hold(500);
        assertEquals(str(R.string.write_successfully), result());
        return FakeTags.content(tag);
    }

    @Test
    public void addressForm() {
        click(w(), R.id.form_address);
        assertEquals(str(R.string.all_fields_are_required), write());
        type(R.id.street, "1 Main St");
        type(R.id.city, "Springfield");
        type(R.id.state, "IL");
        type(R.id.country, "U");
        // A one-letter country is rejected even with every other field filled.
        assertEquals(str(R.string.country_min_2), write());
        type(R.id.country, "US");
        String uri = readBack(writeToTag(), GeoLocationScanResultActivity.class).getStringExtra("com.norlezo.app.utils:extra_result");
        // The four fields are joined with '+' into a geo query with 0,0 coordinates.
        assertEquals("geo:0,0?q=1 Main St+Springfield+IL+US", uri);
    }

    @Test
    public void phoneForm() {
        click(w(), R.id.form_phone);
        assertEquals(str(R.string.phone_should_4), write());
        type(R.id.phone, "5551234");
        Intent read = readBack(writeToTag(), PhoneScanResultActivity.class);
        assertEquals("tel:5551234", read.getStringExtra("com.norlezo.app.utils:extra_result"));
    }

    @Test
    public void geoForm() {
        click(w(), R.id.form_geo);
        assertEquals(str(R.string.latitude_required), write());
        type(R.id.latitude, "48.85");
        assertEquals(str(R.string.longitude_required), write());
        type(R.id.longitude, "2.35");
        type(R.id.description, "Paris");
        Intent read = readBack(writeToTag(), GeoLocationScanResultActivity.class);
        assertEquals("geo:48.85,2.35", read.getStringExtra("com.norlezo.app.utils:extra_result"));
        // The description comes back as the title extra.
        assertEquals("Paris", read.getStringExtra("com.norlezo.app.utils:title"));
    }

    @Test
    public void contactForm() {
        click(w(), R.id.form_profile);
        assertEquals(str(R.string.name_required), write());
        type(R.id.name, "Ann Lee");
        type(R.id.email, "ann@");
        assertEquals(str(R.string.enter_valid_email), write());
        type(R.id.email, "ann@example.com");
        type(R.id.phone, "5551");
        String vcard = readBack(writeToTag(), ContactScanResultActivity.class).getStringExtra("com.norlezo.app.utils:extra_result");
        // The contact reads back as vCard text with FN, EMAIL and TEL;WORK lines.
        assertTrue(vcard, vcard.contains("FN:Ann Lee") && vcard.contains("EMAIL:ann@example.com") && vcard.contains("TEL;WORK:5551"));
    }

    @Test
    public void wifiForm() throws Exception {
        click(w(), R.id.form_wifi);
        assertEquals(str(R.string.ssid_field_required), write());
        type(R.id.ssid, "Home");
        assertEquals(str(R.string.please_select_encryption), write());
        // Position 4 is expected to read back as WPA_PSK.
        choose(R.id.selectEncryption, 4);
        assertEquals(str(R.string.password_field_required), write());
        type(R.id.password, "secret12");
        JSONObject read = new JSONObject(readBack(writeToTag(), WIFIResultActivity.class).getStringExtra("com.norlezo.app.utils:extra_result"));
        assertEquals("Home", read.getString("ssid"));
        assertEquals("secret12", read.getString("key"));
        assertEquals("WPA_PSK", read.getString("type"));

        // Position 1, written again with the same SSID, reads back as OPEN.
        choose(R.id.selectEncryption, 1);
        read = new JSONObject(readBack(writeToTag(), WIFIResultActivity.class).getStringExtra("com.norlezo.app.utils:extra_result"));
        assertEquals("Home", read.getString("ssid"));
        assertEquals("OPEN", read.getString("type"));
    }

    /** Taps the row showing text in the picker dialog now showing. */
    static void pick(String text) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_history);
        // Exact measure specs give the list a real size so it lays out its rows. Every row whose
        // text contains text is tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TagToolsTest.all(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void appFormWithPickerAndPlatforms() {
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        // Installs a package so the app picker has it to list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        click(w(), R.id.form_app);
        assertEquals(str(R.string.android_package_required), write());
        click(w(), R.id.selectPackage);
        pick("com.example.notes");
        assertEquals("com.example.notes", ((EditText) w().findViewById(R.id.android_package)).getText().toString());
        Intent read = readBack(writeToTag(), AppLauncherScanResultActivity.class);
        assertEquals("com.example.notes", read.getStringExtra("com.norlezo.app.utils:extra_result"));

        // Type position 1 hides the Android package block and asks for an iOS package. Position 2
        // asks for both.
        choose(R.id.selectType, 1);
        assertEquals(View.GONE, w().findViewById(R.id.lyr_android).getVisibility());
        assertEquals(str(R.string.ios_package_required), write());
        choose(R.id.selectType, 2);
        assertEquals(str(R.string.both_field_required), write());
        type(R.id.ios_package, "com.example.iosnotes");
        NdefMessage both = writeToTag();
        // With both platforms, the first record's raw payload is the Android package and the
        // second's is the iOS package.
        assertEquals("com.example.notes", new String(both.getRecords()[0].getPayload()));
        assertEquals("com.example.iosnotes", new String(both.getRecords()[1].getPayload()));
    }

    @Test
    public void wifiPickerFillsTheSsid() {
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration SSIDs carry quotes, and the picker must fill the name without them.
        home.SSID = "\"Home\"";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        home.networkId = wifi.addNetwork(home);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        click(w(), R.id.form_wifi);
        // While Wi-Fi is disconnected the picker is refused with a toast; once connected, it lists
        // the configured network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ShadowToast.reset();
        click(w(), R.id.selectWifi);
        assertEquals(str(R.string.first_turn_on_wifi), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(w(), R.id.selectWifi);
        pick("Home");
        assertEquals("Home", ((EditText) w().findViewById(R.id.ssid)).getText().toString());
    }

    @Test
    public void writeResults() {
        click(w(), R.id.form_phone);
        type(R.id.phone, "5551234");
        assertEquals("", write());
        // Size 8 is too small for the phone message, so the write is refused as exceeding the
        // maximum size.
        hold(8);
        assertEquals(str(R.string.max_size_exceed), result());
        assertEquals("", write());
        // tagCount + 1 is the id hold gives the next tag, so that tag is marked to fail.
        FakeTags.FAILING.add(FakeTags.key(new byte[]{7, (byte) (tagCount + 1)}));
        hold(500);
        assertEquals(str(R.string.write_unsuccessful), result());
        assertEquals("", write());
        // A blank tag of size 0 accepts the write.
        Tag blank = hold(0);
        assertEquals(str(R.string.write_successfully), result());
        // The single record is a URI record for the typed number.
        assertEquals("tel:5551234", FakeTags.content(blank).getRecords()[0].toUri().toString());
    }

    @Test
    public void saveCancelAndSavedRows() {
        click(w(), R.id.form_phone);
        type(R.id.phone, "555");
        click(w(), R.id.save);
        // Save runs the same checks as Write.
        assertEquals(str(R.string.phone_should_4), ShadowToast.getTextOfLatestToast());
        type(R.id.phone, "5559876");
        click(w(), R.id.save);
        // A successful Save returns to the form menu.
        assertEquals(View.VISIBLE, w().findViewById(R.id.write_menu).getVisibility());
        click(w(), R.id.form_geo);
        // Cancel from a form returns to the menu and leaves no fragment back stack entry.
        click(w(), R.id.cancel);
        assertEquals(View.VISIBLE, w().findViewById(R.id.write_menu).getVisibility());
        assertEquals(0, ((NFCWritingActivity) w()).getSupportFragmentManager().getBackStackEntryCount());

        click(w(), R.id.form_geo);
        type(R.id.latitude, "48.85");
        type(R.id.longitude, "2.35");
        type(R.id.description, "Paris");
        // Writing from the form also stores a saved row, so with the earlier phone row there are
        // two.
        NdefMessage fromForm = writeToTag();
        click(w(), R.id.cancel);

        RecyclerView rows = w().findViewById(R.id.saved_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1200);
        assertEquals(2, rows.getAdapter().getItemCount());
        String shown = TagToolsTest.all(rows);
        assertTrue(shown, shown.contains("5559876") && shown.contains("Paris"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TagToolsTest.all(rows.getChildAt(i)).contains("Paris")) {
                // Tapping a saved row arms a write of that row's message to the next tag.
                rows.getChildAt(i).findViewById(R.id.lyr_main).performClick();
            }
        }
        Tag tag = hold(500);
        assertEquals(str(R.string.write_successfully), result());
        // The saved row's message equals the one the form wrote.
        assertEquals(fromForm, FakeTags.content(tag));
    }

    @Test
    public void formChecks() {
        click(w(), R.id.form_address);
        type(R.id.street, "1 Ma");
        type(R.id.city, "Sp");
        type(R.id.state, "I");
        type(R.id.country, "US");
        // Checks run street, then city, then state, and stop at the first failure.
        assertEquals(str(R.string.street_min_5), write());
        type(R.id.street, "1 Main");
        assertEquals(str(R.string.city_min_3), write());
        type(R.id.city, "Spr");
        assertEquals(str(R.string.state_min_2), write());
        click(w(), R.id.cancel);

        click(w(), R.id.form_app);
        type(R.id.android_package, "notes");
        assertEquals(str(R.string.enter_valid_package), write());
        type(R.id.android_package, "com.1notes");
        // Both a name with no dot and one with a segment starting with a digit are rejected.
        assertEquals(str(R.string.enter_valid_package), write());
        choose(R.id.selectType, 2);
        type(R.id.android_package, "com.example.notes");
        type(R.id.ios_package, "com.my-notes");
        // A hyphen in the iOS package is rejected.
        assertEquals(str(R.string.valid_ios_package), write());
        click(w(), R.id.cancel);

        click(w(), R.id.form_profile);
        type(R.id.name, " A ");
        // A name with surrounding spaces draws a warning.
        assertEquals(str(R.string.name_warning), write());
        type(R.id.name, "Ann");
        type(R.id.phone, "555");
        // Three digits are rejected here as well, while contactForm accepts four.
        assertEquals(str(R.string.phone_should_4), write());
    }
}
