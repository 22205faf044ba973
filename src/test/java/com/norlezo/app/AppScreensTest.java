/*
 * Runs the app under Robolectric. One test resolves the package's launch intent, checks it names
 * MainActivity, then clicks each home entry and checks the activity it starts. The other test
 * reads every activity from the manifest and drives each one through setup with the extras its
 * onCreate expects. Result screens get a sample result under RESULT and a scan type under TYPE.
 * MultiResultScreen gets payloads resolved from a two-record NDEF message, and
 * HandleExternalNFCMessageActivity gets a task list.
 */
package com.norlezo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.widget.TextView;

import com.norlezo.app.activity.CustomScannerActivity;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.ModTagActivity;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.nfc.NdefParser;
import com.norlezo.app.nfc.RecordResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts at its home screen, each entry opens its screen, and every screen opens. The
 * drawer popup is tested with the other screens that have one (SettingsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    /**
     * These keys match the ones FragmentResultActivity reads; with a different key, getString
     * returns null and the screen fails in onCreate.
     */
    private static final String RESULT = "com.norlezo.app.utils:extra_result";
    private static final String TYPE = "com.norlezo.app.utils:scan_type";

    /**
     * setup drives the activity through create, start and resume, and makes it visible, so later
     * isShown and performClick calls act on a live layout.
     */
    private static MainActivity home() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void launcherShowsTheHomeScreenAndItsEntriesOpenTheirScreens() {
        MainActivity home = home();
        assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        // isShown is true only if the view and all its ancestors are visible and attached, which
        // holds here because setup made the activity visible.
        for (int id : new int[]{R.id.lyr_main_scan, R.id.lyr_main_nfc, R.id.lyr_main_history, R.id.lyr_main_tag_tools}) {
            assertTrue(home.findViewById(id).isShown());
        }
        ShadowActivity shadow = shadowOf(home);

        // getNextStartedActivityForResult consumes the scanner intent, so each following
        // getNextStartedActivity call sees only the intent from its own click.
        home.findViewById(R.id.lyr_main_scan).performClick();
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(CustomScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(65535, scan.requestCode);

        // Each click is checked right away, because started intents are popped in the order they
        // were started.
        home.findViewById(R.id.lyr_main_nfc).performClick();
        assertEquals(NFCScanningActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.lyr_main_history).performClick();
        assertEquals(HistoryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.lyr_main_tag_tools).performClick();
        assertEquals(ModTagActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Sample results keyed by class simple name, one per result screen; for example
        // "geo:52.5,13.4" gives latitude 52.5 and longitude 13.4 to the geo screen.
        Map<String, String> content = new HashMap<>();
        content.put("UrlScanResultActivity", "https://example.com");
        content.put("GPageActivity", "https://example.com");
        content.put("PhoneScanResultActivity", "tel:123456");
        content.put("GeoLocationScanResultActivity", "geo:52.5,13.4");
        content.put("EventScanResultActivity", "BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20260101T100000Z\n"
                + "DTEND:20260101T110000Z\nLOCATION:Hall\nEND:VEVENT\nEND:VCALENDAR");
        content.put("AppLauncherScanResultActivity", "com.norlezo.app");
        content.put("BarCodeScanResultActivity", "4006381333931");
        content.put("BluetoothScanResultActivity", "{\"name\":\"Speaker\",\"address\":\"00:11:22:33:44:55\"}");
        content.put("ContactScanResultActivity", "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:123\nEND:VCARD");
        content.put("EmailScanResultActivity", "MATMSG:TO:a@example.com;SUB:Hi;BODY:Hello;;");
        content.put("SMSScanResultActivity", "SMSTO:123:hello");
        content.put("TextScanResultActivity", "plain text");
        content.put("WIFIResultActivity", "WIFI:S:Home;T:WPA;P:secret;;");

        // GET_ACTIVITIES makes the package info include the activities declared in the manifest.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Requiring more than 20 entries stops the loop from passing when it finds no activities
        // or only a few.
        assertTrue(activities.length > 20);
        for (ActivityInfo info : activities) {
            // asSubclass throws ClassCastException for a manifest entry that is not an Activity,
            // which fails the test.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, type);
            String simpleName = type.getSimpleName();
            if (content.containsKey(simpleName)) {
                intent.putExtra(RESULT, content.get(simpleName));
                // "NFC" goes to the app launcher and Bluetooth screens, "EAN_13" to the barcode
                // screen, and "QR_CODE" to all the others; FragmentResultActivity passes this
                // value to setTypeIcon.
                intent.putExtra(TYPE, simpleName.equals("AppLauncherScanResultActivity") || simpleName.equals("BluetoothScanResultActivity") ? "NFC"
                        : simpleName.equals("BarCodeScanResultActivity") ? "EAN_13" : "QR_CODE");
            } else if (simpleName.equals("MultiResultScreen")) {
                // The payloads come from the real parser: each resolver is resolved with its own
                // position in the list as the index.
                ArrayList<Object> records = new ArrayList<>();
                NdefMessage message = new NdefMessage(NdefRecord.createUri("https://example.com"), NdefRecord.createTextRecord("en", "hello"));
                List<RecordResolver> resolvers = NdefParser.parse(app, message);
                for (int i = 0; i < resolvers.size(); i++) {
                    records.add(resolvers.get(i).resolve(i));
                }
                intent.putExtra("records", records);
            } else if (simpleName.equals("HandleExternalNFCMessageActivity")) {
                // A one-entry task list, "Wifi ON".
                intent.putExtra("taskList", new ArrayList<>(Arrays.asList("Wifi ON")));
            }
            // Activities not matched above get a bare intent. Since setup throws on any crash, the
            // real check is that every activity gets through setup; the class name labels a null
            // result.
            assertNotNull(simpleName, Robolectric.buildActivity(type, intent).setup().get());
        }
    }
}
