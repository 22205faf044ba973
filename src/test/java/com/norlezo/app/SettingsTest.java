/*
 * Exercises the settings screen, the drawer popup and the rating prompt the way a user reaches
 * them. The drawer icon is tapped, then an item in the popup, and the next screen is built from
 * the intent that tap started. History rows are read and seeded through HistoryTest's box and add,
 * and its click does the tapping. scan hands a QR result to a screen's bottom-bar scan and returns
 * the scanner intent, so a test can check the camera extra. The rating tests register fake
 * resolvers for two rating links and seed rows before a home-screen scan, so that the prompt
 * appears.
 */
package com.norlezo.app;

import static com.norlezo.app.HistoryTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Switch;

import com.norlezo.app.activity.AboutUsActivity;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.ModTagActivity;
import com.norlezo.app.activity.SettingsActivity;
import com.norlezo.app.activity.results.TextScanResultActivity;
import com.norlezo.app.dialog.RatingDialog;
import com.norlezo.app.prefs.PrefsStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Taps the drawer icon and returns the popup's content, the last view added to the window. */
    static View openDrawer(Activity activity) {
        click(activity.findViewById(R.id.img_drawer));
        // The popup is added to the window manager, not to the activity's view tree, so the
        // shadow's view list is read; the newest entry is the popup just opened.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** Starts the app, opens the drawer on the home screen and taps Settings. */
    static SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openDrawer(main).findViewById(R.id.lyr_setting));
        // Settings is built from the intent the drawer tap started, so it gets whatever extras the
        // app puts on it.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Starts a scan from the screen's bottom bar and returns the QR code's content to it. */
    static Intent scan(Activity activity, String content) {
        click(activity.findViewById(R.id.lyr_scan_code));
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", content).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the scanner launch intent, not the result screen, so callers can read
        // SCAN_CAMERA_ID from it.
        return scan.intent;
    }

    static String started(Activity activity) {
        // Takes one entry off the started list; if nothing was started, this throws on null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsStoreCameraAndSaveHistoryAndDeleteHistory() {
        SettingsActivity settings = openSettings();
        Switch camSwitch = settings.findViewById(R.id.cam_switch);
        // txt_cam2 stores camera 1 and checks the switch; txt_cam1 below stores 0 and unchecks it;
        // each choice must reach the next scan's SCAN_CAMERA_ID.
        click(settings.findViewById(R.id.txt_cam2));
        assertEquals(1, PrefsStore.getDefaultCamera(settings));
        assertTrue(camSwitch.isChecked());
        assertEquals(1, scan(settings, "hello").getIntExtra("SCAN_CAMERA_ID", -1));
        click(settings.findViewById(R.id.txt_cam1));
        assertEquals(0, PrefsStore.getDefaultCamera(settings));
        assertFalse(camSwitch.isChecked());
        assertEquals(0, scan(settings, "hello").getIntExtra("SCAN_CAMERA_ID", -1));
        // The count of 2 holds only if history is empty when this test starts.
        assertEquals(2, HistoryTest.box().getAll().size());

        Switch saveSwitch = settings.findViewById(R.id.save_history_switch);
        // txt_no stores 1 and unchecks the switch, and the scan that follows adds no row; txt_yes
        // stores 0, and saving resumes.
        click(settings.findViewById(R.id.txt_no));
        assertEquals(1, PrefsStore.getSaveHistory(settings));
        assertFalse(saveSwitch.isChecked());
        scan(settings, "not saved");
        assertEquals(2, HistoryTest.box().getAll().size());
        click(settings.findViewById(R.id.txt_yes));
        assertEquals(0, PrefsStore.getSaveHistory(settings));
        assertTrue(saveSwitch.isChecked());
        scan(settings, "saved");
        assertEquals(3, HistoryTest.box().getAll().size());

        Switch deleteSwitch = settings.findViewById(R.id.delete_history_switch);
        // Tapping the delete switch asks for confirmation; the negative button keeps all rows and
        // leaves the switch unchecked.
        click(deleteSwitch);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, HistoryTest.box().getAll().size());
        assertFalse(deleteSwitch.isChecked());
        // txt_delete_yes opens the same confirmation; the positive button empties history and
        // shows the history toast.
        click(settings.findViewById(R.id.txt_delete_yes));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, HistoryTest.box().getAll().size());
        assertEquals(settings.getString(R.string.history_toast), ShadowToast.getTextOfLatestToast());

        // Drops the starts made by the earlier scans, so the next two reads get the feedback mail
        // and the share chooser.
        shadowOf(settings).clearNextStartedActivities();
        click(settings.findViewById(R.id.txt_send_us_feedback));
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@feedback.example", mail.getDataString());
        click(settings.findViewById(R.id.btn_share_app));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void drawerPopupOpensAboutSettingsShareAndCloses() {
        // Every screen gets the result and scan-type extras, so result screens that read them can
        // start; the drawer must work the same on each.
        Class<?>[] screens = {MainActivity.class, HistoryActivity.class, SettingsActivity.class,
                ModTagActivity.class, TextScanResultActivity.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("com.norlezo.app.utils:extra_result", "hello")
                    .putExtra("com.norlezo.app.utils:scan_type", "QR_CODE");
            // asSubclass turns the Class<?> into a type that buildActivity accepts.
            Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            shadowOf(activity).clearNextStartedActivities();
            // The drawer is opened afresh for each item; openDrawer returns whichever window view
            // was added last.
            click(openDrawer(activity).findViewById(R.id.lyr_about));
            assertEquals(screen.getName(), AboutUsActivity.class.getName(), started(activity));
            click(openDrawer(activity).findViewById(R.id.lyr_setting));
            assertEquals(screen.getName(), SettingsActivity.class.getName(), started(activity));
            click(openDrawer(activity).findViewById(R.id.lyr_share_app));
            assertEquals(screen.getName(), Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
            View popup = openDrawer(activity);
            click(popup.findViewById(R.id.close));
            // Closing must detach the popup from the window.
            assertFalse(screen.getName(), popup.isAttachedToWindow());
        }
    }

    static ResolveInfo app(String name) {
        // A minimal ResolveInfo with a package and an activity name, enough for the shadow package
        // manager to report that an app can handle an intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = name;
        info.activityInfo.name = name + ".Main";
        return info;
    }

    /** Nine rows, then a tenth from a scan on the home screen, which brings up the prompt. */
    static RatingDialog promptOnTenthRow(MainActivity main, int rowsBefore) {
        for (int i = 0; i < rowsBefore; i++) {
            HistoryTest.add(3, "TEXT", "row " + i, "QR_CODE", i);
        }
        click(main.findViewById(R.id.lyr_main_scan));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "tenth").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        // Drops the result screen the scan started, so the rating button's intent is the next one
        // read.
        shadowOf(main).clearNextStartedActivities();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the newest dialog is not a showing RatingDialog, which the last round
        // checks.
        return dialog instanceof RatingDialog && dialog.isShowing() ? (RatingDialog) dialog : null;
    }

    @Test
    public void ratingPromptRateNowRemindLaterNoThanks() {
        // With this check on, starting an intent that nothing resolves throws, so which rating
        // link opens depends on the resolvers registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.norlezo.app";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), app("browser"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // At first only the web link resolves, so rate-now opens it and closes the prompt.
        RatingDialog prompt = promptOnTenthRow(main, 9);
        click(prompt.findViewById(R.id.rate_now));
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(prompt.isShowing());

        // Once the market: link also resolves, rate-now opens that link instead of the web one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norlezo.app")), app("store"));
        prompt = promptOnTenthRow(main, 9);
        click(prompt.findViewById(R.id.rate_now));
        assertEquals("market://details?id=com.norlezo.app", shadowOf(main).getNextStartedActivity().getDataString());

        prompt = promptOnTenthRow(main, 9);
        click(prompt.findViewById(R.id.remind_later));
        assertFalse(prompt.isShowing());
        // Remind-later stores 0; no-thanks stores -1, and after that a scan raises no prompt.
        assertEquals(0, PrefsStore.getRemindRating(main));

        prompt = promptOnTenthRow(main, 9);
        click(prompt.findViewById(R.id.no_thanks));
        assertFalse(prompt.isShowing());
        assertEquals(-1, PrefsStore.getRemindRating(main));
        assertNull(promptOnTenthRow(main, 9));
    }
}
