/*
 * Drives the History screen, reached from the home screen with Robolectric, and checks what it
 * shows, opens and deletes against rows put straight into the application's History box. Helpers
 * add rows with fixed times, open the screen, tap a view and then run the main looper, and lay the
 * RecyclerView out large enough to read its rows. The tests cover newest-first order, titles,
 * icons, tab filters, row taps, checkbox deletion, ResultFormatter's getters and the scan button.
 * The exact row counts assume the store is empty when each test begins.
 */
package com.norlezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.app.activity.HandleExternalNFCMessageActivity;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.results.BarCodeScanResultActivity;
import com.norlezo.app.activity.results.ContactScanResultActivity;
import com.norlezo.app.activity.results.EventScanResultActivity;
import com.norlezo.app.activity.results.PhoneScanResultActivity;
import com.norlezo.app.format.ResultFormatter;
import com.norlezo.app.models.History;
import com.norlezo.app.models.NFCData;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Contact content whose FN line gives the title "Ann Lee" that the list and getContactName are
     * expected to show.
     */
    static final String VCARD = "BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nEND:VCARD";

    static Box<History> box() {
        // The History box of the application's own store, so rows put here are the ones the screen
        // loads.
        return ((Gfetcs) RuntimeEnvironment.getApplication()).boxStore.boxFor(History.class);
    }

    /**
     * The int is the row's type (1 NFC, 2 barcode, 3 other scans, 4 task in these tests), and time
     * is milliseconds, so larger numbers sort nearer the top.
     */
    static History add(int type, String resultType, String result, String format, long time) {
        History h = new History(type, resultType, result, format, new Date(time), false);
        box().put(h);
        return h;
    }

    /** Four rows, one of each type, saved at times 1 to 4 (the task row is the newest). */
    static void addFour() {
        // URL row, type 1, the oldest of the four.
        add(1, "URL", "https://example.com", "NFC", 1000);
        add(2, "Barcode", "4006381333931", "EAN_13", 2000);
        add(3, "Contact", VCARD, "QR_CODE", 3000);
        // Task row at 4000 ms, the newest, so it is always row 0 in the All tab.
        add(4, "SimpleTask", "Wifi Light", "tasks", 4000);
    }

    /** Starts the app and taps History on the home screen. */
    static ActivityController<HistoryActivity> openHistory() {
        // setup takes the home screen through create, start and resume so its views can be
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.lyr_main_history));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails early if the History button opened some other screen.
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        // The History screen is built from the intent the home screen started, so it sees the same
        // extras a real launch would.
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup();
    }

    /** Taps a view and lets the main looper run, which also re-enables ButterKnife's debounced clicks. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity) {
        // Running the looper first lets pending adapter updates reach the list before it is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(R.id.recycler_history);
        // A fixed 480 by 4000 px layout makes the RecyclerView create a child for every row in
        // these tests; children exist only for rows that fit.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler;
    }

    /** The titles shown, or the empty row's text. */
    static List<String> titles(Activity activity) {
        RecyclerView recycler = list(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            TextView title = row.findViewById(R.id.txt_title);
            // A row without a title view is the empty-state row, which is itself a TextView.
            titles.add(title != null ? title.getText().toString() : ((TextView) row).getText().toString());
        }
        return titles;
    }

    static int icon(Activity activity, int row) {
        ImageView icon = list(activity).getChildAt(row).findViewById(R.id.txt_type_img);
        // The drawable's shadow keeps the resource id it was created from, so icons are compared
        // by id, not by pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static View row(Activity activity, int row, int id) {
        return list(activity).getChildAt(row).findViewById(id);
    }

    static Intent next(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Polls up to 100 times, sleeping 100 ms each time (about 10 s in all), and runs the
        // looper on each pass so an activity that is started only after other work finishes is
        // still caught.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadow.getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // No started activity within the polling window fails the test.
        throw new AssertionError("nothing started");
    }

    @Test
    public void listsRowsNewestFirstWithTitleAndIconAndFiltersByTab() {
        ActivityController<HistoryActivity> controller = openHistory();
        HistoryActivity history = controller.get();
        // An empty store shows the single empty-state row.
        assertEquals(List.of("Nothing here yet"), titles(history));

        addFour();
        // A calendar row at 500 ms, older than the four, so it lands last; its title is "Party".
        add(1, "Calender", "BEGIN:VCALENDAR Party descVCAL Bring salad startVCAL 03/14/2030 12:00 endVCAL 03/14/2030 13:00",
                "NFC", 500);
        // Rows added after the screen opened show only after pause and resume make it reload.
        controller.pause().resume();
        // Newest first: task 4000, contact 3000, barcode 2000, URL 1000, calendar 500; the task
        // title is its toggles, formatted as getToggles does.
        assertEquals(List.of("Wifi ,Light ", "Ann Lee", "4006381333931", "https://example.com", "Party"), titles(history));
        assertEquals(R.drawable.text1, icon(history, 0));
        assertEquals(R.drawable.user, icon(history, 1));
        assertEquals(R.drawable.bar, icon(history, 2));
        // Only the barcode row carries the "BaR" type label.
        assertEquals("BaR", ((TextView) row(history, 2, R.id.txt_type)).getText().toString());
        assertEquals(R.drawable.www1, icon(history, 3));
        assertEquals(R.drawable.end1, icon(history, 4));
        click(row(history, 4, R.id.lyr_main));
        assertEquals(EventScanResultActivity.class.getName(), next(history).getComponent().getClassName());

        // The NFC tab keeps only type 1 rows, the Scan tab types 2 and 3, the Task tab type 4, and
        // All shows all five again.
        click(history.findViewById(R.id.txt_nfc));
        assertEquals(List.of("https://example.com", "Party"), titles(history));
        click(history.findViewById(R.id.txt_scan));
        assertEquals(List.of("Ann Lee", "4006381333931"), titles(history));
        click(history.findViewById(R.id.txt_task));
        assertEquals(List.of("Wifi ,Light "), titles(history));
        click(history.findViewById(R.id.txt_all));
        assertEquals(5, titles(history).size());
    }

    @Test
    public void rowsScrolledIntoTheBarcodeRowsHolderShowNoBarcodeLabel() {
        // The barcode row is the newest (9000 ms), so it is the first row, followed by eight URL
        // rows.
        add(2, "Barcode", "4006381333931", "EAN_13", 9000);
        for (int i = 0; i < 8; i++) {
            add(1, "URL", "https://example.com/" + i, "NFC", 1000 + i);
        }
        RecyclerView recycler = list(openHistory().get());
        // A 150 px viewport shows only a few rows at a time, so scrolling makes the list reuse row
        // holders.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 150);
        // Twenty scrolls of 50 px move 1000 px, past every row; after each one no reused holder
        // may still show "BaR" unless it now holds the barcode row.
        for (int i = 0; i < 20; i++) {
            recycler.scrollBy(0, 50);
            for (int j = 0; j < recycler.getChildCount(); j++) {
                View row = recycler.getChildAt(j);
                boolean barcode = ((TextView) row.findViewById(R.id.txt_title)).getText().toString().equals("4006381333931");
                assertEquals(barcode ? "BaR" : "", ((TextView) row.findViewById(R.id.txt_type)).getText().toString());
            }
        }
    }

    @Test
    public void tappingARowOpensItsScreenAndATaskRowRunsWithoutANewRow() {
        addFour();
        HistoryActivity history = openHistory().get();

        // Row 1 is the contact row; the result text and scan type are passed on unchanged as
        // extras.
        click(row(history, 1, R.id.lyr_main));
        Intent contact = next(history);
        assertEquals(ContactScanResultActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(VCARD, contact.getStringExtra("com.norlezo.app.utils:extra_result"));
        assertEquals("QR_CODE", contact.getStringExtra("com.norlezo.app.utils:scan_type"));

        // The product lookup cannot reach its host here and falls back to the barcode screen.
        click(row(history, 2, R.id.lyr_main));
        Intent barcode = next(history);
        assertEquals(BarCodeScanResultActivity.class.getName(), barcode.getComponent().getClassName());
        assertEquals("4006381333931", barcode.getStringExtra("com.norlezo.app.utils:extra_result"));

        // Row 0 is the task row; tapping it runs its tasks and opens the task results.
        click(row(history, 0, R.id.lyr_main));
        Intent tasks = next(history);
        assertEquals(HandleExternalNFCMessageActivity.class.getName(), tasks.getComponent().getClassName());
        assertNotNull(tasks.getSerializableExtra("taskList"));
        // Running a task from history adds no new row, so the store still holds exactly the four.
        assertEquals(4, box().getAll().size());
    }

    @Test
    public void checkedRowsAreDeletedFromListAndStoreAndStayGone() {
        addFour();
        ActivityController<HistoryActivity> controller = openHistory();
        HistoryActivity history = controller.get();
        View delete = history.findViewById(R.id.btn_delete);
        controller.pause().resume(); // back from another screen

        // Checking one box shows the delete button and unchecking it hides the button again.
        click(row(history, 0, R.id.checkbox));
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(row(history, 0, R.id.checkbox));
        assertEquals(View.GONE, delete.getVisibility());

        // Rows 1 and 3 are the contact and URL rows, so the task and barcode rows should remain.
        click(row(history, 1, R.id.checkbox));
        click(row(history, 3, R.id.checkbox));
        click(delete);
        assertEquals(List.of("Wifi ,Light ", "4006381333931"), titles(history));
        // Deletion reaches the store, not just the list, and the button hides once nothing is
        // checked.
        assertEquals(2, box().getAll().size());
        assertEquals(View.GONE, delete.getVisibility());

        // Reloading from the store shows the same two rows, so the deleted rows stay gone.
        controller.pause().resume();
        assertEquals(List.of("Wifi ,Light ", "4006381333931"), titles(history));
    }

    @Test
    public void deleteTakesOnlyTheCheckedRowsOfTheCurrentTab() {
        addFour();
        HistoryActivity history = openHistory().get();
        // Row 3 of All is the URL row, checked before switching tabs.
        click(row(history, 3, R.id.checkbox));
        click(history.findViewById(R.id.txt_scan));
        // In the Scan tab, row 0 is the contact row.
        click(row(history, 0, R.id.checkbox));
        click(history.findViewById(R.id.btn_delete));
        assertEquals(List.of("4006381333931"), titles(history));
        click(history.findViewById(R.id.txt_all));
        // Only the contact row was deleted; the URL row checked in the All tab survives, and the
        // store keeps three rows.
        assertEquals(List.of("Wifi ,Light ", "4006381333931", "https://example.com"), titles(history));
        assertEquals(3, box().getAll().size());
    }

    @Test
    public void resultFormatterGettersOnGoodAndMalformedContent() {
        // A phone number is read only after "tel:"; without that prefix the label is left empty.
        assertEquals("Phone: 5551234", ResultFormatter.getPhoneNumber(new History(3, "Number", "tel:5551234", "QR_CODE", null, false)));
        assertEquals("Phone: ", ResultFormatter.getPhoneNumber(new History(3, "Number", "5551234", "QR_CODE", null, false)));
        // SMS numbers come from "sms:" with or without a query part, and from "SMSTO:number:text";
        // without a scheme the result is null.
        assertEquals("Sms: 555", ResultFormatter.getSmsText(new History(1, "SMS", "sms:555?body=hi", "NFC", null, false)));
        assertEquals("Sms: 555", ResultFormatter.getSmsText(new History(1, "SMS", "sms:555", "NFC", null, false)));
        assertEquals("Sms: 555", ResultFormatter.getSmsText(new History(3, "SMS", "SMSTO:555:hi", "QR_CODE", null, false)));
        assertNull(ResultFormatter.getSmsText(new History(3, "SMS", "555", "QR_CODE", null, false)));
        // The SSID is the "S:" field wherever it sits among the fields, or the "ssid" key of JSON
        // content; plain text gives null.
        assertEquals("WiFi: home", ResultFormatter.getWifiSsid(new History(3, "WIFI", "WIFI:S:home;T:WPA;P:pw;;", "QR_CODE", null, false)));
        assertEquals("WiFi: home", ResultFormatter.getWifiSsid(new History(3, "WIFI", "WIFI:T:WPA;S:home;P:pw;;", "QR_CODE", null, false)));
        assertEquals("WiFi: cafe", ResultFormatter.getWifiSsid(new History(3, "WIFI", "WIFI:S:cafe;;", "QR_CODE", null, false)));
        assertEquals("WiFi: cafe", ResultFormatter.getWifiSsid(new History(3, "WIFI", "WIFI:T:nopass;S:cafe;;", "QR_CODE", null, false)));
        assertEquals("", ResultFormatter.getSecondToken(new History(1, "Calender", "BEGIN:VCALENDAR\nSUMMARY:Party\nEND:VCALENDAR", "NFC", null, false)));
        assertEquals("WiFi: home", ResultFormatter.getWifiSsid(new History(1, "WIFI", "{\"ssid\":\"home\"}", "NFC", null, false)));
        assertNull(ResultFormatter.getWifiSsid(new History(1, "WIFI", "home", "NFC", null, false)));
        // The address is taken after "mailto:" or "MAILTO:" up to any "?", or after "MATMSG:TO:"
        // up to the first ";".
        assertEquals("a@b.c", ResultFormatter.getEmailAddress(new History(1, "Email", "mailto:a@b.c?subject=hi", "NFC", null, false)));
        assertEquals("a@b.c", ResultFormatter.getEmailAddress(new History(3, "Email", "MAILTO:a@b.c?subject=hi", "QR_CODE", null, false)));
        assertEquals("a@b.c", ResultFormatter.getEmailAddress(new History(3, "Email", "MAILTO:a@b.c", "QR_CODE", null, false)));
        assertEquals("a@b.c", ResultFormatter.getEmailAddress(new History(3, "Email", "MATMSG:TO:a@b.c;;", "QR_CODE", null, false)));
        assertEquals("a@b.c", ResultFormatter.getEmailAddress(new History(3, "Email", "MATMSG:TO:a@b.c;SUB:hi;BODY:x;;", "QR_CODE", null, false)));
        // The name comes from JSON content; plain text gives null, and a null result gives the
        // bare label "Bluetooth: ".
        assertEquals("Bluetooth: Car", ResultFormatter.getBluetoothName(new History(1, "Bluetooth", "{\"name\":\"Car\"}", "NFC", null, false)));
        assertNull(ResultFormatter.getBluetoothName(new History(1, "Bluetooth", "Car", "NFC", null, false)));
        assertEquals("Bluetooth: ", ResultFormatter.getBluetoothName(new History(1, "Bluetooth", null, "NFC", null, false)));
        // For "geo:1.5,2.5" the first value is "1.5"; content without "geo:" gives "".
        assertEquals("1.5", ResultFormatter.getFirstValue(new History(3, "Geo Location", "geo:1.5,2.5", "QR_CODE", null, false)));
        assertEquals("", ResultFormatter.getFirstValue(new History(3, "Geo Location", "nowhere", "QR_CODE", null, false)));
        assertEquals("Ann Lee", ResultFormatter.getContactName(new History(3, "Contact", VCARD, "QR_CODE", null, false)));
        // An N line "Lee;Ann" is reordered to the given-name-first "Ann Lee".
        assertEquals("Ann Lee", ResultFormatter.getContactName(new History(3, "Contact",
                "BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann;;;\nEND:VCARD", "QR_CODE", null, false)));
        // Two toggles give "Bluetooth ,Ringer ": the "Multi" suffix is dropped and its "Silent"
        // argument does not appear; an unknown word gives "".
        assertEquals("Bluetooth ,Ringer ", ResultFormatter.getToggles(new History(4, "SimpleTask", "Bluetooth RingerMulti Silent", "tasks", null, false)));
        assertEquals("", ResultFormatter.getToggles(new History(4, "SimpleTask", "Unknown", "tasks", null, false)));
        // For NFCData the "mailto:" prefix is kept and only the query part is cut.
        assertEquals("mailto:a@b.c", ResultFormatter.getMailAddress(new NFCData(0L, "Email", "mailto:a@b.c", false)));
        assertEquals("mailto:a@b.c", ResultFormatter.getMailAddress(new NFCData(0L, "Email", "mailto:a@b.c?subject=hi", false)));
    }

    @Test
    public void scanFromHistoryBottomBarReachesItsResultScreen() {
        HistoryActivity history = openHistory().get();
        click(history.findViewById(R.id.lyr_scan_code));
        // The bottom-bar scan button starts a scanner for a result with request code 65535.
        ShadowActivity.IntentForResult scan = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(65535, scan.requestCode);

        // The scan result is handed back with the extras the screen reads, as the scanner would.
        Intent result = new Intent().putExtra("SCAN_RESULT", "tel:5551234").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(history).receiveResult(scan.intent, Activity.RESULT_OK, result);
        Intent phone = next(history);
        assertEquals(PhoneScanResultActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("tel:5551234", phone.getStringExtra("com.norlezo.app.utils:extra_result"));
        // The scan is saved as one new row.
        assertEquals(1, box().getAll().size());
    }
}
