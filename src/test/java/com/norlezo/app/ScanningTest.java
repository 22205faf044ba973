/*
 * Drives the app's scan flow under Robolectric. A helper taps a scan button, takes the scanner
 * intent the screen started for a result, and sends back a fake result with SCAN_RESULT and
 * SCAN_RESULT_FORMAT. The tests then check which result screen was started and with which extras,
 * and what the newest history row holds. For bar codes they also check the wait dialog and the
 * lookup that run before the screen opens. History is read through a new DataBoxes over any
 * activity's context, so a row saved by one screen is seen from another within a test.
 */
package com.norlezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.norlezo.app.activity.CustomScannerActivity;
import com.norlezo.app.activity.GPageActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.results.*;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.models.History;
import com.norlezo.app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.List;

/** Scanning a code from the home screen and the screen each scanned code opens. */
@RunWith(RobolectricTestRunner.class)
public class ScanningTest {

    /** Taps "Scan code" on the home screen and hands the scanner's answer back as Android does. */
    static Intent scan(String content, String format) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answerScan(main, content, format);
        // Idling runs work posted by the result handler, so the result screen's start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    static void answerScan(Activity main, String content, String format) {
        main.findViewById(R.id.lyr_main_scan).performClick();
        ShadowActivity shadow = shadowOf(main);
        // The scanner launch also sits in the plain started list; clearing it makes the caller's
        // next getNextStartedActivity return the screen that the result opened.
        Intent scanner = shadow.getNextStartedActivityForResult().intent;
        shadow.clearNextStartedActivities();
        shadow.receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", content).putExtra("SCAN_RESULT_FORMAT", format));
    }

    /** Runs the main looper until done holds; the lookups' answers (errors offline) arrive there. */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls 300 times with 50 ms sleeps, about 15 seconds, before giving up.
        for (int i = 0; i < 300; i++) {
            // The check runs before the first sleep, so a condition that already holds returns at
            // once.
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("no answer");
    }

    /** Taps a view; ButterKnife takes the next tap only after the main looper has run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static History lastHistory(Activity activity) {
        List<History> all = new DataBoxes(activity).history.getAll();
        // Treats the last row in getAll order as the newest; an empty history makes get(-1) throw.
        return all.get(all.size() - 1);
    }

    @Test
    public void scanCodeStartsTheScannerWithTheSettingsCamera() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The camera choice is stored before the tap and must come out as SCAN_CAMERA_ID in the
        // scanner intent.
        PrefsStore.setDefaultCamera(main, 1);
        main.findViewById(R.id.lyr_scan_code).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The scanner is expected under request code 65535, and with its prompt, orientation lock
        // and beep extras set as shown.
        assertEquals(65535, started.requestCode);
        assertEquals(CustomScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("SCAN_CAMERA_ID", -1));
        assertEquals("Scanning", started.intent.getStringExtra("PROMPT_MESSAGE"));
        assertEquals(true, started.intent.getBooleanExtra("SCAN_ORIENTATION_LOCKED", false));
        assertEquals(false, started.intent.getBooleanExtra("BEEP_ENABLED", true));
    }

    @Test
    public void scannedQrCodeOpensItsScreenAndIsSavedAsQrHistory() {
        Intent opened = scan("tel:+4912345", "QR_CODE");
        assertEquals(PhoneScanResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tel:+4912345", opened.getStringExtra("com.norlezo.app.utils:extra_result"));
        assertEquals("QR_CODE", opened.getStringExtra("com.norlezo.app.utils:scan_type"));
        // Any set-up home screen works here, because lastHistory only needs a context to open the
        // history store.
        Activity any = Robolectric.buildActivity(MainActivity.class).setup().get();
        History saved = lastHistory(any);
        // A tel: QR scan is stored with type 3 and result type "Number"; the bar code test below
        // expects type 2.
        assertEquals(3, saved.type);
        assertEquals("Number", saved.resultType);
        assertEquals("tel:+4912345", saved.result);
    }

    @Test
    public void scannedBarCodeIsLookedUpAndOpensTheBarCodeScreen() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answerScan(main, "4006381333931", "EAN_13");
        final ShadowActivity shadow = shadowOf(main);
        // The row is already saved right after the result arrives, before the lookup answers.
        History saved = lastHistory(main);
        assertEquals(2, saved.type);
        assertEquals("Barcode", saved.resultType);
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        // A one-element array lets the lambda hand the started intent back, because a lambda
        // cannot assign a local variable.
        final Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(BarCodeScanResultActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("4006381333931", opened[0].getStringExtra("com.norlezo.app.utils:extra_result"));

        final BarCodeScanResultActivity screen = Robolectric.buildActivity(BarCodeScanResultActivity.class, opened[0]).setup().get();
        assertEquals("4006381333931", ((TextView) screen.findViewById(R.id.txt_text_value)).getText().toString());
        // The online-found area is hidden once the lookup has answered with its offline error.
        await(() -> screen.findViewById(R.id.found_online).getVisibility() == View.GONE);
        click(screen, R.id.btn_search);
        // Search opens a web search URL with the code appended.
        assertEquals("http://www.google.com/#q=4006381333931", shadowOf(screen).getNextStartedActivity().getDataString());
        click(screen, R.id.btn_share);
        // Share starts a chooser; the code is the EXTRA_TEXT of the intent wrapped in its
        // EXTRA_INTENT.
        assertEquals("4006381333931", shadowOf(screen).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        click(screen, R.id.btn_copy);
        assertEquals("4006381333931", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // A network coming back reruns the lookups behind the wait dialog, which the page lookup's error closes.
        Dialog before = ShadowProgressDialog.getLatestDialog();
        // Setting the package lets the broadcast reach the receiver that the screen registered.
        screen.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").setPackage(screen.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        final ProgressDialog wait = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        // A different dialog object shows that the rerun opened its own wait dialog.
        assertNotSame(before, wait);
        await(() -> !wait.isShowing());

        // Scanning again from a new home screen (the first one gone, as after turning the phone) shows a wait dialog of the new one.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        answerScan(again, "4006381333931", "EAN_13");
        // The dialog's context is a wrapper, so its base context is compared; it must be the new
        // home screen, not the first.
        assertSame(again, ((ContextWrapper) ShadowProgressDialog.getLatestDialog().getContext()).getBaseContext());
        await(() -> shadowOf(again).getNextStartedActivity() != null);
    }

    @Test
    public void qrRoutingOrderAndSaveSwitch() {
        // Each row hits one routing branch, and the order matters. A vCard without END:VCARD falls
        // to text. Upper-case MAILTO goes to email, but lower-case mailto goes to text. An https
        // link opens either the URL screen or GPageActivity, depending on its host.
        Object[][] cases = {
                {"BEGIN:VCARD\nFN:A\nEND:VCARD", ContactScanResultActivity.class, "Contact"},
                {"BEGIN:VCARD\nFN:A", TextScanResultActivity.class, "TEXT"},
                {"SMSTO:1:hi", SMSScanResultActivity.class, "SMS"},
                {"TEL:1", PhoneScanResultActivity.class, "Number"},
                {"https://example.com/x", UrlScanResultActivity.class, "URL"},
                {"https://brandpages.example/p", GPageActivity.class, "URL"},
                {"geo:1,2", GeoLocationScanResultActivity.class, "Geo Location"},
                {"MATMSG:TO:a@b.c;;", EmailScanResultActivity.class, "Email"},
                {"MAILTO:a@b.c", EmailScanResultActivity.class, "Email"},
                {"mailto:a@b.c", TextScanResultActivity.class, "TEXT"},
                {"WIFI:S:a;;", WIFIResultActivity.class, "WIFI"},
                {"BEGIN:VEVENT\nEND:VEVENT", EventScanResultActivity.class, "Event"},
                {"BEGIN:VCALENDAR\nEND:VCALENDAR", EventScanResultActivity.class, "Event"},
                {"hello", TextScanResultActivity.class, "TEXT"}};
        for (Object[] each : cases) {
            Intent opened = scan((String) each[0], "QR_CODE");
            // The content is the failure message, so a broken row names itself.
            assertEquals((String) each[0], ((Class<?>) each[1]).getName(), opened.getComponent().getClassName());
            // The home screen is only built, not set up; that is enough as a context for
            // DataBoxes.
            assertEquals(each[2], lastHistory(Robolectric.buildActivity(MainActivity.class).get()).resultType);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A stored 1 turns saving off, so the next scan must leave the row count unchanged.
        PrefsStore.setSaveHistory(main, 1);
        int before = new DataBoxes(main).history.getAll().size();
        scan("hello again", "QR_CODE");
        assertEquals(before, new DataBoxes(main).history.getAll().size());
    }
}
