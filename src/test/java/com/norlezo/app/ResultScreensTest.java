/*
 * Opens each scan-result activity under Robolectric, sets its content and scan type through intent
 * extras, and checks what its views show. The tests then tap views and inspect the next started
 * intent, unwrapping choosers, or read the clipboard. Pending main-looper work is run after
 * opening and after each tap, so posted view updates and clicks finish before any assertion.
 * Permissions are granted on the shared application shadow, and that shadow also supplies the
 * latest popup window for the drawer checks.
 */
package com.norlezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.norlezo.app.activity.GPageActivity;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.activity.results.offers.SearchResponse;
import com.norlezo.app.adapters.ProductAdapter;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.activity.results.*;

import com.androidnetworking.AndroidNetworking;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each result screen shows what its content holds, and its buttons start what they say. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    /**
     * Robolectric's setup() drives the activity through create, start and resume. Idling the main
     * looper afterwards runs anything the screen posted while filling its views.
     */
    static <T extends Activity> T open(Class<T> screen, String content, String scanType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("com.norlezo.app.utils:extra_result", content)
                .putExtra("com.norlezo.app.utils:scan_type", scanType);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        // This casts the view to TextView, so it only works for ids that are TextViews.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; an INVISIBLE view and a GONE view both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a view and returns what it started (the shared intent for a chooser), or null. */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap reports only what its
        // own click started, and null if it started nothing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) {
            return started.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return started;
    }

    static String clip(Activity activity) {
        // This reads the text of the first item of the primary clip, which is what the copy
        // buttons set.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void grant(String... permissions) {
        // Permissions are granted to the application, not to one activity, so the grant holds for
        // screens checked after this call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void urlScreen() {
        Activity screen = open(UrlScanResultActivity.class, "http://example.com/a", "QR_CODE");
        assertEquals("http://example.com/a", text(screen, R.id.txt_url_vaule));
        // btn_open starts ACTION_VIEW directly. btn_share goes through a chooser, which tap
        // unwraps to the shared intent.
        Intent view = tap(screen, R.id.btn_open);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/a", view.getDataString());
        assertEquals("http://example.com/a", tap(screen, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        tap(screen, R.id.btn_copy);
        assertEquals("http://example.com/a", clip(screen));
    }

    @Test
    public void urlScreenLeftBeforeTheAnswerComes() throws Exception {
        final CountDownLatch left = new CountDownLatch(1);
        // Every request made through AndroidNetworking blocks in this interceptor until the latch
        // opens, then gets a 200 text/plain answer.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("text/plain"), "http://example.com/a")).build();
        }).build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlScanResultActivity.class)
                .putExtra("com.norlezo.app.utils:extra_result", "http://example.com/a")
                .putExtra("com.norlezo.app.utils:scan_type", "QR_CODE");
        // The screen is paused, stopped and destroyed while its request is still held. Only after
        // that is the answer released, so it reaches a destroyed activity.
        Robolectric.buildActivity(UrlScanResultActivity.class, intent).setup().pause().stop().destroy();
        left.countDown();
        // About 25 × 20 ms of sleeping and idling gives the answer time to be posted to the main
        // looper and run there. The test passes if that callback throws nothing.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20); // the answer comes on OkHttp's thread
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void phoneScreenCallsOnlyOnceThePermissionIsGranted() {
        Activity screen = open(PhoneScanResultActivity.class, "tel:+4912345", "QR_CODE");
        assertEquals("+4912345", text(screen, R.id.txt_phone_value));
        // Without CALL_PHONE, the first tap requests that permission and starts no activity.
        tap(screen, R.id.btn_call);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(screen).getNextStartedActivity());
        grant(Manifest.permission.CALL_PHONE);
        // After the grant, the same button starts ACTION_CALL with the tel: URI rebuilt from the
        // shown number.
        Intent call = tap(screen, R.id.btn_call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+4912345", call.getDataString());
        assertEquals("+4912345", tap(screen, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        tap(screen, R.id.btn_copy);
        assertEquals("+4912345", clip(screen));
        // A bare "tel:" opens with an empty number rather than failing.
        assertEquals("", text(open(PhoneScanResultActivity.class, "tel:", "QR_CODE"), R.id.txt_phone_value));
    }

    @Test
    public void smsScreen() {
        // In the SMSTO form, the number sits between the first and second colons and the message
        // follows the second.
        Activity screen = open(SMSScanResultActivity.class, "SMSTO:+4912345:See you", "QR_CODE");
        assertEquals("+4912345", text(screen, R.id.txt_number_value));
        assertEquals("See you", text(screen, R.id.txt_message_value));
        Intent send = tap(screen, R.id.btn_open);
        assertEquals("sms:+4912345", send.getDataString());
        assertEquals("See you", send.getStringExtra("sms_body"));
        assertEquals("See you", tap(screen, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        tap(screen, R.id.btn_copy);
        assertEquals("See you", clip(screen));
    }

    @Test
    public void emailScreen() {
        // The address, subject and body come from the mailto URI's path and its query parameters.
        Activity screen = open(EmailScanResultActivity.class, "mailto:ann@example.com?subject=Hi&body=Hello there", "NFC");
        assertEquals("ann@example.com", text(screen, R.id.txt_email_value));
        assertEquals("Hi", text(screen, R.id.txt_subject_value));
        assertEquals("Hello there", text(screen, R.id.txt_message_value));
        Intent send = tap(screen, R.id.btn_open);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto:ann@example.com", send.getDataString());
        assertEquals("Hi", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello there", send.getStringExtra(Intent.EXTRA_TEXT));
        // Tapping the shown address itself starts a mailto: intent holding only the address.
        assertEquals("mailto:ann@example.com", tap(screen, R.id.txt_email_value).getDataString());
        assertEquals("Hello there", tap(screen, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        tap(screen, R.id.btn_copy);
        assertEquals("Hello there", clip(screen));
    }

    /**
     * A vCard 3.0 with a structured name, an address split into fields and a birthday in basic
     * yyyyMMdd form.
     */
    static final String VCARD = "BEGIN:VCARD\nVERSION:3.0\nN:Doe;Jane;;;\nFN:Jane Doe\nORG:Acme\nTITLE:Chief\n"
            + "TEL:+4912345\nEMAIL:jane@example.com\nURL:http://example.com\nADR:;;1 Main St;Springfield;IL;62701;\nBDAY:19900215\nEND:VCARD";

    @Test
    public void contactScreen() throws Exception {
        Activity screen = open(ContactScanResultActivity.class, VCARD, "QR_CODE");
        assertEquals("Jane Doe", text(screen, R.id.txt_name_value));
        assertEquals("Acme", text(screen, R.id.txt_company_value));
        assertEquals("Chief", text(screen, R.id.txt_title_result_value));
        assertEquals("+4912345", text(screen, R.id.txt_phone_value));
        assertEquals("jane@example.com", text(screen, R.id.txt_email_value));
        assertEquals("Springfield", text(screen, R.id.txt_city_value));
        // The basic date 19900215 is shown formatted with its weekday.
        assertEquals("Thu, 15 Feb 1990", text(screen, R.id.txt_birthday_value));
        // The four permissions are granted before saving, so the tap goes straight to the insert
        // intent instead of asking.
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        Intent save = tap(screen, R.id.btn_save);
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        assertEquals("Jane Doe", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        ArrayList<ContentValues> rows = save.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA);
        // The fifth DATA row (index 4) holds the birthday, rewritten from 19900215 to the dashed
        // form 1990-02-15.
        assertEquals("1990-02-15", rows.get(4).getAsString(ContactsContract.CommonDataKinds.Event.START_DATE));
        Intent share = tap(screen, R.id.btn_share);
        assertEquals("text/x-vcard", share.getType());
        // Sharing writes the card to a file and passes it as a content URI under the app's
        // provider authority.
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(card.toString().startsWith("content://com.norlezo.app.provider/"));
        // The URI's last path segment is taken as the file name inside the external files
        // directory, and the test reads that file back.
        File shared = new File(screen.getExternalFilesDir(null), card.getLastPathSegment());
        String written = new String(Files.readAllBytes(shared.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.startsWith("BEGIN:VCARD") && written.contains("FN:Jane Doe"));
        assertEquals("tel:+4912345", tap(screen, R.id.txt_phone_value).getDataString());
        assertEquals("mailto:jane@example.com", tap(screen, R.id.txt_email_value).getDataString());
        assertEquals("http://example.com", tap(screen, R.id.txt_website_value).getDataString());
        // The street is opened through a geo:0,0 query URI rather than fixed coordinates.
        assertTrue(tap(screen, R.id.txt_street_value).getDataString().startsWith("geo:0,0?q="));
    }

    @Test
    public void geoScreen() {
        // The intent is built by hand here to add the title extra, which becomes the description.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeoLocationScanResultActivity.class)
                .putExtra("com.norlezo.app.utils:extra_result", "geo:52.52,13.405")
                .putExtra("com.norlezo.app.utils:scan_type", "NFC")
                .putExtra("com.norlezo.app.utils:title", "Berlin");
        Activity screen = Robolectric.buildActivity(GeoLocationScanResultActivity.class, intent).setup().get();
        assertEquals("52.52", text(screen, R.id.txt_lat_value));
        assertEquals("13.405", text(screen, R.id.txt_long_vaule));
        assertEquals("Berlin", text(screen, R.id.txt_description_vaule));
        // Latitude and longitude, split at the comma, go into a maps URL.
        assertTrue(tap(screen, R.id.btn_open).getDataString().startsWith("http://maps.google.com/maps?q=loc:52.52,13.405"));
        assertEquals("52.52,13.405", tap(screen, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        tap(screen, R.id.btn_copy);
        assertEquals("52.52,13.405", clip(screen));
        // With a geo:0,0?q= query, the text after q= is shown whole as the address, even though it
        // contains a colon.
        Activity place = open(GeoLocationScanResultActivity.class, "geo:0,0?q=1 Main St, Springfield: IL", "QR_CODE");
        assertEquals("1 Main St, Springfield: IL", text(place, R.id.txt_address));
        assertEquals("1 Main St, Springfield: IL", tap(place, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        open(GeoLocationScanResultActivity.class, "geo:52.52", "QR_CODE"); // no longitude: the screen still opens
    }

    /**
     * DTSTART and DTEND end in Z, so they are UTC times.
     */
    static final String VCALENDAR = "BEGIN:VCALENDAR\nVERSION:2.0\nBEGIN:VEVENT\nSUMMARY:Launch\nLOCATION:Hall 2\n"
            + "DTSTART:20300102T100000Z\nDTEND:20300102T120000Z\nEND:VEVENT\nEND:VCALENDAR";

    @Test
    public void eventScreen() {
        Activity screen = open(EventScanResultActivity.class, VCALENDAR, "QR_CODE");
        assertEquals("Launch", text(screen, R.id.txt_summary));
        assertEquals("Hall 2", text(screen, R.id.txt_location));
        Intent add = tap(screen, R.id.btn_save);
        assertEquals(CalendarContract.Events.CONTENT_URI, add.getData());
        assertEquals("Launch", add.getStringExtra(CalendarContract.Events.TITLE));
        // 2030-01-02 10:00 UTC in epoch milliseconds: 21915 days up to 2030-01-01 (60 years with
        // 15 leap days), plus 1 day, gives 1893542400 s. Adding 36000 s for 10:00 makes 1893578400
        // s, or 1893578400000 ms.
        assertEquals(1893578400000L, add.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The share text is the full VCALENDAR exactly as scanned.
        assertEquals(VCALENDAR, tap(screen, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        // an event without a place still opens
        Activity noPlace = open(EventScanResultActivity.class, VCALENDAR.replace("LOCATION:Hall 2\n", ""), "QR_CODE");
        assertEquals("Launch", text(noPlace, R.id.txt_summary));
        // without an end it is saved ending as it starts
        Activity noEnd = open(EventScanResultActivity.class, VCALENDAR.replace("DTEND:20300102T120000Z\n", ""), "QR_CODE");
        // With no DTEND, the end time saved equals the start, 1893578400000.
        assertEquals(1893578400000L, tap(noEnd, R.id.btn_save).getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void wifiScreen() throws Exception {
        // Fields are S for SSID, T for type and P for password. The copy button copies the
        // password.
        Activity screen = open(WIFIResultActivity.class, "WIFI:S:Home;T:WPA;P:secret;;", "QR_CODE");
        assertEquals("Home", text(screen, R.id.txt_ssid));
        assertEquals("secret", text(screen, R.id.txt_password));
        assertEquals("WPA", text(screen, R.id.txt_type));
        tap(screen, R.id.btn_copy);
        assertEquals("secret", clip(screen));
        tap(screen, R.id.btn_open);
        WifiManager wifi = (WifiManager) screen.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The loop polls for up to 100 × 20 ms, two seconds in all, until the WifiManager shadow
        // lists a configured network.
        for (int i = 0; i < 100 && wifi.getConfiguredNetworks().isEmpty(); i++) {
            Thread.sleep(20); // the screen connects on a thread of its own
        }
        // The configured SSID is stored wrapped in double quotes.
        assertEquals("\"Home\"", wifi.getConfiguredNetworks().get(0).SSID);
    }

    @Test
    public void wifiCodesOfAnOpenNetwork() {
        // Both codes are read the same way, so the order of the S and T fields does not matter.
        for (String code : new String[]{"WIFI:S:Cafe;T:nopass;;", "WIFI:T:nopass;S:Cafe;;"}) {
            Activity screen = open(WIFIResultActivity.class, code, "QR_CODE");
            assertEquals("Cafe", text(screen, R.id.txt_ssid));
            assertEquals("nopass", text(screen, R.id.txt_type));
            // An open network's password row is hidden rather than shown empty.
            assertTrue(!shown(screen, R.id.pass_row));
        }
    }

    @Test
    public void bluetoothScreen() {
        Activity screen = open(BluetoothScanResultActivity.class, "{\"name\":\"Speaker\",\"address\":\"00:11:22:33:44:55\"}", "NFC");
        assertEquals("Speaker", text(screen, R.id.txt_ssid));
        assertEquals("00:11:22:33:44:55", text(screen, R.id.txt_address));
        // The share text joins both values as Name: and Address: lines; copy takes only the
        // address.
        assertEquals("Name:Speaker\nAddress:00:11:22:33:44:55", tap(screen, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        tap(screen, R.id.btn_copy);
        assertEquals("00:11:22:33:44:55", clip(screen));
    }

    @Test
    public void bluetoothConnectWithoutAnAddressStartsNothing() {
        // The adapter is enabled, so the empty address alone is why nothing is started.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity screen = open(BluetoothScanResultActivity.class, "{\"name\":\"Speaker\",\"address\":\"\"}", "NFC");
        assertNull(tap(screen, R.id.btn_open));
    }

    @Test
    public void appScreenOpensTheStorePageOfAnAppItCannotLaunch() {
        Activity screen = open(AppLauncherScanResultActivity.class, "com.example.notes", "NFC");
        assertEquals("com.example.notes", text(screen, R.id.txt_text_value));
        // com.example.notes is not installed, so Open goes to its store page.
        assertEquals("market://details?id=com.example.notes", tap(screen, R.id.btn_open).getDataString());
        // This package is installed but declares no launchable activity, so Open still goes to the
        // store page.
        PackageInfo noLauncher = new PackageInfo();
        noLauncher.packageName = "com.example.service";
        shadowOf(screen.getPackageManager()).installPackage(noLauncher);
        Activity installed = open(AppLauncherScanResultActivity.class, "com.example.service", "NFC");
        assertEquals("market://details?id=com.example.service", tap(installed, R.id.btn_open).getDataString());
    }

    @Test
    public void textScreen() {
        Activity screen = open(TextScanResultActivity.class, "just words", "QR_CODE");
        assertEquals("just words", text(screen, R.id.txt_text_value));
        assertEquals("just words", tap(screen, R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT));
        tap(screen, R.id.btn_copy);
        assertEquals("just words", clip(screen));
    }

    @Test
    public void gPageLoadsItsUrl() {
        Activity screen = open(GPageActivity.class, "https://brandpages.example/p/1", "EAN_13");
        // The scanned content is loaded as-is into the WebView, as its last loaded URL.
        assertEquals("https://brandpages.example/p/1", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void headerAndBottomBarOfEveryScreen() {
        // Each pair is one screen class and content it can parse, so every screen opens before its
        // shared header and bottom bar are tapped.
        Object[][] screens = {
                {UrlScanResultActivity.class, "http://example.com"}, {PhoneScanResultActivity.class, "tel:1"},
                {GeoLocationScanResultActivity.class, "geo:1,2"}, {EventScanResultActivity.class, VCALENDAR},
                {TextScanResultActivity.class, "t"}, {SMSScanResultActivity.class, "SMSTO:1:m"},
                {ContactScanResultActivity.class, VCARD}, {EmailScanResultActivity.class, "MAILTO:a@b.c"},
                {AppLauncherScanResultActivity.class, "com.example.notes"}, {WIFIResultActivity.class, "WIFI:S:a;;"},
                {BluetoothScanResultActivity.class, "{\"name\":\"s\",\"address\":\"00:11:22:33:44:55\"}"},
                {BarCodeScanResultActivity.class, "4006381333931"}};
        for (Object[] each : screens) {
            Class<? extends Activity> type = ((Class<?>) each[0]).asSubclass(Activity.class);
            Activity screen = open(type, (String) each[1], "QR_CODE");
            assertEquals(NFCScanningActivity.class.getName(), tap(screen, R.id.lyr_nfc).getComponent().getClassName());
            assertEquals(HistoryActivity.class.getName(), tap(screen, R.id.lyr_history).getComponent().getClassName());
            tap(screen, R.id.lyr_scan_code);
            // The scan tap starts an activity for a result; the test expects request code 65535.
            assertEquals(65535, shadowOf(screen).getNextStartedActivityForResult().requestCode);
            tap(screen, R.id.img_drawer);
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            // Dismissing the popup keeps the next screen's drawer check about a popup that screen
            // opened itself.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            // The logo starts MainActivity and finishes the screen. The simple class name is the
            // assertion message, naming which screen failed.
            assertEquals(type.getSimpleName(), MainActivity.class.getName(), tap(screen, R.id.img_logo).getComponent().getClassName());
            assertTrue(screen.isFinishing());
            // A second instance is opened because the first is already finishing after the logo
            // tap.
            Activity another = open(type, (String) each[1], "QR_CODE");
            tap(another, R.id.img_back);
            assertTrue(another.isFinishing());
        }
    }

    @Test
    public void emailForms() {
        Activity mailto = open(EmailScanResultActivity.class, "MAILTO:bob@example.com?subject=Hi&body=Yo", "QR_CODE");
        assertEquals("bob@example.com", text(mailto, R.id.txt_email_value));
        assertEquals("Yo", text(mailto, R.id.txt_message_value));
        assertEquals("Hi", text(mailto, R.id.txt_subject_value));
        assertEquals("Hi", tap(mailto, R.id.btn_open).getStringExtra(Intent.EXTRA_SUBJECT));
        // In the MATMSG form, TO, SUB and BODY are separated by semicolons and give the same three
        // fields as the mailto form.
        Activity matmsg = open(EmailScanResultActivity.class, "MATMSG:TO:bob@example.com;SUB:Hi;BODY:Yo;;", "QR_CODE");
        assertEquals("bob@example.com", text(matmsg, R.id.txt_email_value));
        assertEquals("Yo", text(matmsg, R.id.txt_message_value));
        assertEquals("Hi", text(matmsg, R.id.txt_subject_value));
        // the scheme in either case, a body without a subject
        for (String[] each : new String[][]{{"mailto:bob@example.com?body=Yo", "QR_CODE"}, {"MAILTO:bob@example.com?body=Yo", "NFC"}}) {
            Activity screen = open(EmailScanResultActivity.class, each[0], each[1]);
            assertEquals("bob@example.com", text(screen, R.id.txt_email_value));
            assertEquals("Yo", text(screen, R.id.txt_message_value));
        }
        Activity bare = open(EmailScanResultActivity.class, "mailto:bob@example.com", "NFC");
        assertEquals("bob@example.com", text(bare, R.id.txt_email_value));
        // A mailto without a query hides the subject and message rows.
        assertTrue(!shown(bare, R.id.subject_row) && !shown(bare, R.id.message_row));
    }

    @Test
    public void wifiFromNfcJsonHidesWhatItLacks() {
        // From NFC, wifi arrives as JSON with ssid, key and type. An empty key hides the password
        // row as nopass does in the QR form.
        Activity screen = open(WIFIResultActivity.class, "{\"ssid\":\"Cafe\",\"key\":\"\",\"type\":\"OPEN\"}", "NFC");
        assertEquals("Cafe", text(screen, R.id.txt_ssid));
        assertEquals("OPEN", text(screen, R.id.txt_type));
        assertTrue(!shown(screen, R.id.pass_row));
    }

    @Test
    public void contactNameWithAndWithoutFn() {
        // With no FN, the name comes from the given-name part of N. Rows for fields the card lacks
        // are hidden.
        Activity noFn = open(ContactScanResultActivity.class, "BEGIN:VCARD\nVERSION:3.0\nN:;Jane;;;\nEND:VCARD", "QR_CODE");
        assertEquals("Jane", text(noFn, R.id.txt_name_value));
        assertTrue(!shown(noFn, R.id.phone_row) && !shown(noFn, R.id.company_row));
        Activity fnOnly = open(ContactScanResultActivity.class, "BEGIN:VCARD\nVERSION:3.0\nFN:Dr. J\nEND:VCARD", "QR_CODE");
        assertEquals("Dr. J", text(fnOnly, R.id.txt_name_value));
    }

    @Test
    public void eventTextForms() {
        // This is a VEVENT without a VCALENDAR wrapper, and its start has no Z. Only the start row
        // is shown.
        Activity vevent = open(EventScanResultActivity.class, "BEGIN:VEVENT\nSUMMARY:Standup\nDTSTART:20300102T090000\nEND:VEVENT", "QR_CODE");
        assertEquals("Standup", text(vevent, R.id.txt_summary));
        assertTrue(shown(vevent, R.id.start_row) && !shown(vevent, R.id.end_row) && !shown(vevent, R.id.location_row));
        // With no end, the end time saved is the start as DeviceActions.parseTimestamp reads it.
        assertEquals(DeviceActions.parseTimestamp("2030-01-02 09:00:00"),
                tap(vevent, R.id.btn_save).getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        Activity allDay = open(EventScanResultActivity.class, "BEGIN:VEVENT\nSUMMARY:Trip\nDTSTART;VALUE=DATE:20300105\nEND:VEVENT", "QR_CODE");
        // A date-only DTSTART is shown as midnight of that day.
        assertEquals("2030-01-05 00:00:00", text(allDay, R.id.txt_start_date));
        // a plain iCalendar read from a tag is not in the app's own tag form: the screen opens and save still works
        Activity plain = open(EventScanResultActivity.class, "BEGIN:VCALENDAR\nSUMMARY:Lunch with the whole team at noon\nEND:VCALENDAR", "NFC");
        assertEquals(Intent.ACTION_INSERT, tap(plain, R.id.btn_save).getAction());
        // In the app's own tag form, descVCAL, startVCAL and endVCAL mark where each field begins;
        // the text before descVCAL is the summary. Dates are shown as written and parsed with
        // DeviceActions.parseUsTimestamp on save.
        Activity nfc = open(EventScanResultActivity.class,
                "BEGIN:VCALENDAR Party descVCAL Bring cake startVCAL 01/02/2030 18:00 endVCAL 01/02/2030 22:00", "NFC");
        assertEquals("Party", text(nfc, R.id.txt_summary));
        assertEquals("Bring cake", text(nfc, R.id.txt_desc));
        assertEquals("01/02/2030 18:00", text(nfc, R.id.txt_start_date));
        assertEquals("01/02/2030 22:00", text(nfc, R.id.txt_end_date));
        assertEquals(DeviceActions.parseUsTimestamp("01/02/2030 18:00"),
                tap(nfc, R.id.btn_save).getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void productAdapterEmptyAndFilledRows() {
        Activity activity = open(TextScanResultActivity.class, "t", "QR_CODE");
        Gson gson = new Gson();
        // An empty item list still yields one row, of view type 0.
        ProductAdapter empty = new ProductAdapter(activity, gson.fromJson("{\"code\":\"OK\",\"items\":[]}", SearchResponse.class));
        assertEquals(1, empty.getItemCount());
        assertEquals(0, empty.getItemViewType(0));
        // One item with one offer gives one row, bound from that offer's title and price.
        ProductAdapter filled = new ProductAdapter(activity, gson.fromJson("{\"code\":\"OK\",\"items\":[{\"images\":[],\"offers\":["
                + "{\"title\":\"Mug\",\"domain\":\"shop.example\",\"price\":4.5,\"link\":\"https://shop.example/mug\",\"merchant\":\"shop\"}]}]}", SearchResponse.class));
        assertEquals(1, filled.getItemCount());
        // A RecyclerView with a layout manager serves as the parent that onCreateViewHolder needs.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder row = filled.onCreateViewHolder(list, filled.getItemViewType(0));
        filled.onBindViewHolder(row, 0);
        assertEquals("Mug", ((TextView) row.itemView.findViewById(R.id.product_name)).getText().toString());
        // The price 4.5 is shown after a dollar sign, as "$4.5".
        assertEquals("$4.5", ((TextView) row.itemView.findViewById(R.id.product_price)).getText().toString());
    }
}
