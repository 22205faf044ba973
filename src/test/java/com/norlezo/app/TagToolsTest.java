/*
 * Drives the tag tools screen through Robolectric, starting from the home screen, by feeding
 * simulated tag discoveries and checking the screens, dialogs and stored tag contents that follow.
 * The class-level Config installs FakeTags shadows so that NFC tech calls act on in-memory tags.
 * FakeTags.FAILING marks the tags whose writes the tests expect to fail; it is static state shared
 * across tests, so each test clears it first. WriteTagTest reuses the static helpers follow,
 * tagTools, click, result, all and str.
 */
package com.norlezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.app.activity.FormatActivity;
import com.norlezo.app.activity.GPageActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.ModTagActivity;
import com.norlezo.app.activity.ReadCoreDataActivity;
import com.norlezo.app.activity.nfcTask.NFCTasks;
import com.norlezo.app.activity.nfcwrite.NFCWritingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

/** Tag tools (home screen -> Tag Tools): read core data, copy, format and the links to the other screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeTags.NdefShadow.class, FakeTags.FormatableShadow.class, FakeTags.NfcAShadow.class, FakeTags.UltralightShadow.class})
public class TagToolsTest {

    // Two-record message (a text record, then a URI record) used as the content of most source
    // tags. Its byte length is the first number the size row is expected to show.
    static final NdefMessage HELLO = new NdefMessage(NdefRecord.createTextRecord("en", "hello"),
            NdefRecord.createUri("https://example.com"));

    @Before
    public void nfcOn() {
        // Both the feature flag and an enabled adapter are needed here; otherwise the tools show
        // the not-enabled or not-supported toasts that otherToolsAndNfcState checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        // FAILING outlives a single test, so a key left behind by an earlier test would make
        // writes in this one fail.
        FakeTags.FAILING.clear();
    }

    /** Opens the tag tools from the home screen, as a user would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // Takes the intent the activity most recently started and asserts it targets expected
        // before building that activity from it. The new screen therefore gets the same extras the
        // app passed.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    static ActivityController<ModTagActivity> tagTools() {
        // A fresh home screen on each call, so every returned controller is independent of earlier
        // ones.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.lyr_main_tag_tools);
        return follow(home, ModTagActivity.class);
    }

    /** Taps a view; ButterKnife's click debouncing is released once the looper runs. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the result dialog now showing. */
    static String result() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails instead of returning stale text when the latest dialog has already been dismissed.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.write_info)).getText().toString();
    }

    /** Every text shown inside view, one per line. */
    static String all(View view) {
        // Depth first: the view's own text comes first, then each child's in child order, so lines
        // follow the layout order.
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(all(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void readCoreData() {
        ActivityController<ModTagActivity> tools = tagTools();
        click(tools.get(), R.id.read_core_data);
        // Read core data shows a waiting dialog until a tag arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Tag tag = FakeTags.tag(new byte[]{0x04, (byte) 0xA1, 0x22}, HELLO, 137);
        // newIntent delivers the discovery intent as if the tag were tapped while this screen is
        // in front.
        tools.newIntent(FakeTags.discovered(tag));

        ReadCoreDataActivity data = follow(tools.get(), ReadCoreDataActivity.class).get();
        assertEquals("NXP Mifare Ultralight", text(data, R.id.trctag));
        assertEquals("NfcA,MifareUltralight,Ndef", text(data, R.id.trcta));
        // The id bytes are shown as lower-case hex pairs joined by colons.
        assertEquals("04:a1:22", text(data, R.id.trcsn));
        assertEquals("0x0044", text(data, R.id.trcatoa));
        assertEquals("0x00", text(data, R.id.trcsak));
        assertEquals("Yes", text(data, R.id.trcwr));
        assertEquals("No", text(data, R.id.trcpp));
        assertEquals("NFC Forum Type 2", text(data, R.id.trcdf));
        // The first number is the stored message's byte length; the second is the maximum size
        // passed to FakeTags.tag.
        assertEquals(HELLO.getByteArrayLength() + " / 137 Bytes", text(data, R.id.trcsize));
        assertEquals("180 bytes: 45 pages (4 bytes each)", text(data, R.id.trcmi));
        // Expects 64 '0' characters: new char[64] holds NUL characters, and replace turns each one
        // into '0'.
        assertEquals(new String(new char[64]).replace('\0', '0'), text(data, R.id.trcsign));
        String preview = all(data.findViewById(R.id.llpview));
        assertTrue(preview, preview.contains("hello") && preview.contains("https://example.com"));

        // A FeliCa tag has no NfcA, so no ATQA or SAK; the rest is shown all the same.
        click(tools.get(), R.id.read_core_data);
        tools.newIntent(FakeTags.discovered(FakeTags.felica(new byte[]{0x01, 0x2E}, HELLO, 137)));
        data = follow(tools.get(), ReadCoreDataActivity.class).get();
        assertEquals("NfcF,Ndef", text(data, R.id.trcta));
        assertEquals("01:2e", text(data, R.id.trcsn));
        // With no NfcA tech, the ATQA row is left empty.
        assertEquals("", text(data, R.id.trcatoa));
        assertEquals(HELLO.getByteArrayLength() + " / 137 Bytes", text(data, R.id.trcsize));
        // The memory row depends only on the maximum size. The same 137 as the NfcA tag gives the
        // same label.
        assertEquals("180 bytes: 45 pages (4 bytes each)", text(data, R.id.trcmi));
    }

    @Test
    public void copyTag() {
        ActivityController<ModTagActivity> tools = tagTools();
        click(tools.get(), R.id.copy_tag);
        Tag source = FakeTags.tag(new byte[]{1}, HELLO, 137);
        Tag target = FakeTags.tag(new byte[]{2}, new NdefMessage(NdefRecord.createUri("https://old.example")), 137);
        tools.newIntent(FakeTags.discovered(source));
        // Once the source is read, a progress dialog asks for the destination, and the next
        // discovery is taken as that destination.
        assertEquals(str(R.string.tag_destination), shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // With the target's key in FAILING the copy fails. The screen must then still accept the
        // destination, because the next discovery of the same target succeeds.
        FakeTags.FAILING.add(FakeTags.key(target.getId()));
        tools.newIntent(FakeTags.discovered(target));
        assertEquals(str(R.string.copy_failed), result());
        FakeTags.FAILING.clear();
        tools.newIntent(FakeTags.discovered(target));
        assertEquals(str(R.string.tag_copied_successfully), result());
        // The target's old URI record is replaced exactly by the source message.
        assertEquals(HELLO, FakeTags.content(target));
    }

    @Test
    public void formatTag() {
        ActivityController<ModTagActivity> tools = tagTools();
        click(tools.get(), R.id.format_tag);
        ActivityController<FormatActivity> format = follow(tools.get(), FormatActivity.class);
        // Null content and size 0 describe a blank tag.
        Tag blank = FakeTags.tag(new byte[]{3}, null, 0);
        format.newIntent(FakeTags.discovered(blank));
        assertEquals(str(R.string.tag_formatted), result());
        Tag used = FakeTags.tag(new byte[]{4}, HELLO, 137);
        format.newIntent(FakeTags.discovered(used));
        assertEquals(str(R.string.tag_formatted), result());
        // Formatting a used tag leaves a message whose first record has the empty TNF.
        assertEquals(NdefRecord.TNF_EMPTY, FakeTags.content(used).getRecords()[0].getTnf());
        FakeTags.FAILING.add(FakeTags.key(used.getId()));
        // A new tag object with the same id bytes shares the key added above, so its format fails.
        format.newIntent(FakeTags.discovered(FakeTags.tag(new byte[]{4}, HELLO, 137)));
        assertEquals(str(R.string.format_failed), result());
    }

    @Test
    public void otherToolsAndNfcState() {
        ActivityController<ModTagActivity> tools = tagTools();
        click(tools.get(), R.id.nfc_create_tag);
        follow(tools.get(), NFCWritingActivity.class);
        click(tools.get(), R.id.nfc_create_task);
        follow(tools.get(), NFCTasks.class);
        click(tools.get(), R.id.buy_tag);
        // Buy tag is only checked to start GPageActivity; that activity is not built.
        assertEquals(GPageActivity.class.getName(), shadowOf(tools.get()).getNextStartedActivity().getComponent().getClassName());

        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false);
        // With the adapter off, reopening the tools gives the not-enabled toast. With no NFC
        // hardware, it gives the not-supported toast.
        tagTools();
        assertEquals(str(R.string.nfc_not_enable), ShadowToast.getTextOfLatestToast());
        ShadowNfcAdapter.setNfcHardwareExists(false);
        tagTools();
        assertEquals(str(R.string.nfc_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memoryLabels() {
        ActivityController<ModTagActivity> tools = tagTools();
        // Each pair of sizes straddles a label change: up to 143 gives the 180-byte label, 144
        // through 504 gives 540, and 505 gives 924.
        int[] sizes = {143, 144, 504, 505};
        String[] labels = {"180 bytes: 45 pages (4 bytes each)", "540 bytes: 135 pages (4 bytes each)",
                "540 bytes: 135 pages (4 bytes each)", "924 bytes: 231 pages (4 bytes each)"};
        for (int i = 0; i < sizes.length; i++) {
            click(tools.get(), R.id.read_core_data);
            // The loop index in the id bytes gives each tag a distinct id.
            tools.newIntent(FakeTags.discovered(FakeTags.tag(new byte[]{5, (byte) i}, HELLO, sizes[i])));
            assertEquals(labels[i], text(follow(tools.get(), ReadCoreDataActivity.class).get(), R.id.trcmi));
        }
    }
}
