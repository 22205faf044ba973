/*
 * Exercises the task screens reached through home, then Tag Tools, then create task. These are the
 * task list, a simple editor that writes keywords straight to a tag, and a multi editor that saves
 * named rows to the ObjectBox store. The file also covers what a written task does when held to
 * the home screen. Each test walks that path with openTasks and keeps the resulting controller and
 * activity in fields that the helpers act on. Rows are seeded straight into the box as TaskData
 * whose data is JSON with task_name and a space-separated keyword string, and results are read
 * back from the same box.
 */
package com.norlezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norlezo.app.activity.HandleExternalNFCMessageActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.ModTagActivity;
import com.norlezo.app.activity.nfcTask.NFCTasks;
import com.norlezo.app.models.TaskData;

import io.objectbox.Box;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Tasks (home -> Tag Tools -> create task): the list, the two editors and writing a task to a tag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeTags.NdefShadow.class, FakeTags.FormatableShadow.class, FakeTags.NfcAShadow.class, FakeTags.UltralightShadow.class})
public class TasksTest {

    // Set by openTasks; holdTag delivers tag intents through it.
    ActivityController<NFCTasks> controller;
    NFCTasks tasks;

    @Before
    public void nfcOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    static Box<TaskData> box() {
        // The box lives in the running application's store, so rows put here are what NFCTasks
        // loads the next time openTasks builds it.
        return ((Gfetcs) RuntimeEnvironment.getApplication()).boxStore.boxFor(TaskData.class);
    }

    static String row(String name, String data) throws Exception {
        // Tests compare stored data to this text character by character, as editorReadsRowsBack
        // does.
        return new JSONObject().put("task_name", name).put("data", data).toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Home -> Tag Tools -> create task, as a user goes. */
    void openTasks() {
        // These taps do not idle the looper, unlike click below. The next started activity is read
        // right after each tap.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.lyr_main_tag_tools).performClick();
        ModTagActivity tools = Robolectric.buildActivity(ModTagActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tools.findViewById(R.id.nfc_create_task).performClick();
        // Calling openTasks again after seeding the box rebuilds the list from the stored rows.
        controller = Robolectric.buildActivity(NFCTasks.class, shadowOf(tools).getNextStartedActivity()).setup();
        tasks = controller.get();
    }

    void click(int id) {
        tasks.findViewById(id).performClick();
        // Idling runs posted work, such as showing a dialog, before the next step reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) tasks.findViewById(id)).getText().toString();
    }

    boolean checked(int id) {
        return ((CheckBox) tasks.findViewById(id)).isChecked();
    }

    /** Ticks a box whose value comes from a SeekbarDialog and answers it. */
    void slide(int id, int value, boolean ok) {
        click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(value);
        // Cancel is expected to leave the box unticked whatever value was set, as
        // editorsRefuseIncompleteTasks checks.
        dialog.findViewById(ok ? R.id.ok : R.id.cancel).performClick();
    }

    /** Ticks the ringer box and picks position 1 Silent, 2 Ring or 3 Vibrate. */
    void ring(int position) {
        click(R.id.ringer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.ringType)).setSelection(position);
        // Idling after setSelection lets the spinner's selection callback run before OK reads the
        // choice.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.ok).performClick();
    }

    void pickTime(int hour, int minute) {
        // The time switch opens two pickers in turn, start then end, so tests call pickTime twice.
        // Each call answers the latest dialog.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecyclerView list() {
        RecyclerView list = tasks.findViewById(R.id.multi_task_items);
        // Measuring with an unspecified spec and laying out at 1000 by 2000 makes the RecyclerView
        // create its row views. getChildCount counts only the rows laid out within those bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    String rowText(int position, int id) {
        // position is a child index of the laid-out list. It matches the adapter position only
        // while all rows fit and the list is not scrolled.
        return ((TextView) list().getChildAt(position).findViewById(id)).getText().toString();
    }

    boolean icon(int position, int id) {
        return list().getChildAt(position).findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Chooses an item of a row's menu. */
    void menu(int position, int item) {
        list().getChildAt(position).findViewById(R.id.option).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The row's option button shows a PopupMenu, and its item listener is invoked with the
        // item looked up by id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a blank tag to the screen waiting to write; the write must succeed. */
    Tag holdTag(byte id) {
        // A blank tag with no content and size 0, the same kind writeResults shows accepting a
        // write.
        Tag tag = FakeTags.tag(new byte[]{0x04, id}, null, 0);
        controller.newIntent(FakeTags.discovered(tag));
        assertEquals(str(R.string.write_successfully),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.write_info)).getText().toString());
        return tag;
    }

    /** The task text a tag holds. */
    static String tasksOn(Tag tag) {
        NdefMessage written = FakeTags.content(tag);
        // The first record's type must read type/core, and its payload is returned as ASCII.
        assertEquals("type/core", new String(written.getRecords()[0].getType(), StandardCharsets.US_ASCII));
        return new String(written.getRecords()[0].getPayload(), StandardCharsets.US_ASCII);
    }

    @Test
    public void listShowsStoredTasks() throws Exception {
        openTasks();
        assertEquals(0, list().getChildCount());

        // Formatted like the app's status stamp and set three hours back, so the row should read
        // "3 hours ago".
        String ranAt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 3600_000L));
        // An id of 0 lets ObjectBox assign ids 1, 2, ... in put order in the fresh store; later
        // tests rely on this with box().get(n).
        box().put(new TaskData(0, row("Night", "WifiMulti always RingerMulti Silent always"), null));
        box().put(new TaskData(0, row("Morning", "BrightnessMulti 120 day_Mon"), ranAt));
        openTasks();
        assertEquals(2, list().getChildCount());
        assertEquals("Night", rowText(0, R.id.task_name));
        // A null status is shown as the never string after the user label.
        assertEquals(str(R.string.user) + " " + str(R.string.never), rowText(0, R.id.user_status));
        // Icons follow the Multi keywords in data. WifiMulti and RingerMulti light the wifi and
        // volume icons, and BrightnessMulti lights the brightness icon.
        assertTrue(icon(0, R.id.wifi) && icon(0, R.id.volume) && !icon(0, R.id.brightness));
        assertEquals("Morning", rowText(1, R.id.task_name));
        assertEquals(str(R.string.user) + " 3 hours ago", rowText(1, R.id.user_status));
        assertTrue(icon(1, R.id.brightness) && !icon(1, R.id.wifi) && !icon(1, R.id.volume));
    }

    @Test
    public void simpleTaskWritesPlainKeywords() {
        openTasks();
        click(R.id.fab);
        click(R.id.fab_simple_task);
        assertEquals(str(R.string.title_simple_task), text(R.id.toolbar_title));
        // Each tap toggles its box on. The tap order does not set the keyword order in the output.
        for (int id : new int[]{R.id.bluetooth, R.id.wifi, R.id.light, R.id.airplane, R.id.location, R.id.mobile}) {
            click(id);
        }
        slide(R.id.brightness, 120, true);
        slide(R.id.volume, 7, true);
        ring(2);
        click(R.id.write);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The simple editor writes keywords in a fixed order, with no Multi suffix and no
        // schedule. Value-bearing keywords carry their value, for example Brightness 120, and
        // ringer position 2 appears as Ring.
        assertEquals("Bluetooth Wifi Brightness 120 Ringer Ring Volume 7 Light Airplane Location MobileData", tasksOn(holdTag((byte) 1)));
    }

    @Test
    public void multiTaskSavesARowAndCancelStoresNone() throws Exception {
        openTasks();
        click(R.id.fab);
        click(R.id.fab_multi_task);
        assertEquals(str(R.string.title_multi_task), text(R.id.toolbar_title));
        ((EditText) tasks.findViewById(R.id.task_name)).setText("Night");
        click(R.id.wifi);
        // Position 1 appears in the saved data as RingerMulti Silent.
        ring(1);
        // Turning on the time switch opens the start picker, and answering it opens the end
        // picker.
        click(R.id.time_switch);
        pickTime(22, 0);
        pickTime(6, 0);
        click(R.id.days_switch);
        click(R.id.mon);
        click(R.id.wed);
        click(R.id.save);

        List<TaskData> rows = box().getAll();
        assertEquals(1, rows.size());
        JSONObject json = new JSONObject(rows.get(0).data);
        assertEquals("Night", json.getString("task_name"));
        // Every action gets the same suffix: time_ with start and end, then _day_ with the picked
        // day abbreviations in week order (Mon before Wed).
        assertEquals("WifiMulti time_22:00_06:00_day_MonWed RingerMulti Silent time_22:00_06:00_day_MonWed", json.getString("data"));
        assertEquals(1, list().getChildCount());
        assertEquals("Night", rowText(0, R.id.task_name));

        click(R.id.fab);
        click(R.id.fab_multi_task);
        ((EditText) tasks.findViewById(R.id.task_name)).setText("Other");
        click(R.id.bluetooth);
        // Cancel leaves the editor without saving the second task, so the box and the list still
        // hold only Night.
        click(R.id.cancel);
        assertEquals(1, box().getAll().size());
        assertEquals(1, list().getChildCount());
    }

    @Test
    public void listMenuRunsEditsAndDeletes() throws Exception {
        // In a fresh box these get ids 1, 2 and 3, so list position 1 is B with id 2.
        box().put(new TaskData(0, row("A", "WifiMulti always"), null));
        box().put(new TaskData(0, row("B", "LightMulti day_Sun"), null));
        box().put(new TaskData(0, row("C", "VolumeMulti 5 time_08:00_09:00"), null));
        openTasks();

        // Run stamps the row's status with the current time and waits for a tag to take its data.
        menu(1, R.id.run);
        assertTrue(box().get(2).status.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertFalse(rowText(1, R.id.user_status).endsWith(str(R.string.never)));
        // The tag gets the stored data string unchanged, without the task name.
        assertEquals("LightMulti day_Sun", tasksOn(holdTag((byte) 2)));
        String ranAt = box().get(2).status;

        menu(1, R.id.edit);
        assertEquals("B", text(R.id.task_name));
        // The editor restores the ticks and schedule switches from the data string. day_Sun with
        // no time part turns on only the days switch.
        assertTrue(checked(R.id.light) && checked(R.id.days_switch) && !checked(R.id.time_switch));
        assertTrue(tasks.findViewById(R.id.sun).isSelected() && !tasks.findViewById(R.id.mon).isSelected());
        ((EditText) tasks.findViewById(R.id.task_name)).setText("B2");
        click(R.id.save);
        assertEquals(3, box().getAll().size());
        // Saving an edited row updates it in place (still id 2, still three rows) and keeps its
        // last-run status.
        assertEquals(row("B2", "LightMulti day_Sun"), box().get(2).data);
        assertEquals(ranAt, box().get(2).status);

        // Deleting position 0 (A) moves C up to position 1, so the second delete removes C and
        // leaves B2.
        menu(0, R.id.delete);
        menu(1, R.id.delete);
        assertEquals(1, box().getAll().size());
        assertEquals("B2", new JSONObject(box().getAll().get(0).data).getString("task_name"));
        assertEquals(1, list().getChildCount());
        assertEquals("B2", rowText(0, R.id.task_name));
    }

    @Test
    public void backFromAnEditorRestoresTheList() {
        openTasks();
        for (int entry : new int[]{R.id.fab_simple_task, R.id.fab_multi_task}) {
            click(R.id.fab);
            click(entry);
            // The fab is not clickable while an editor is open. Back must restore the title, the
            // fab and the list view.
            assertFalse(tasks.findViewById(R.id.fab).isClickable());
            tasks.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(str(R.string.tasks), text(R.id.toolbar_title));
            assertTrue(tasks.findViewById(R.id.fab).isClickable());
            assertEquals(View.VISIBLE, tasks.findViewById(R.id.fab).getVisibility());
            assertNotNull(tasks.findViewById(R.id.multi_task_items));
        }
    }

    @Test
    public void taskTagHeldToTheHomeScreenRunsItsTasks() throws Exception {
        box().put(new TaskData(0, row("Radio", "WifiMulti always"), null));
        openTasks();
        menu(0, R.id.run);
        Tag tag = holdTag((byte) 3);

        Context app = RuntimeEnvironment.getApplication();
        // Grants the WRITE_SETTINGS app op to this process's uid and package before the tag is
        // read.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the WifiMulti always task must turn it on when the tag reaches the
        // home screen.
        wifi.setWifiEnabled(false);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.newIntent(FakeTags.discovered(tag));
        assertTrue(wifi.isWifiEnabled());
        Intent result = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HandleExternalNFCMessageActivity.class.getName(), result.getComponent().getClassName());
        // The started screen gets a serializable taskList extra with one entry per applied action,
        // here just one.
        assertEquals("[Wifi ON]", String.valueOf(result.getSerializableExtra("taskList")));
    }

    @Test
    public void multiTaskStringForEachSettingAndSchedule() throws Exception {
        openTasks();
        // Covers three schedule kinds: a time range alone, days alone, and neither, which is saved
        // as always.
        for (String schedule : new String[]{"time_08:00_09:30", "day_SunSat", "always"}) {
            click(R.id.fab);
            click(R.id.fab_multi_task);
            ((EditText) tasks.findViewById(R.id.task_name)).setText("All");
            for (int id : new int[]{R.id.bluetooth, R.id.wifi, R.id.light, R.id.airplane, R.id.location, R.id.mobile}) {
                click(id);
            }
            slide(R.id.brightness, 100, true);
            slide(R.id.volume, 3, true);
            // Position 3 appears as Vibrate.
            ring(3);
            if (schedule.startsWith("time")) {
                click(R.id.time_switch);
                pickTime(8, 0);
                pickTime(9, 30);
            } else if (schedule.startsWith("day")) {
                click(R.id.days_switch);
                click(R.id.sun);
                click(R.id.sat);
            }
            click(R.id.save);
            List<TaskData> rows = box().getAll();
            // Every S in the template becomes the schedule, so all nine actions carry it. Value
            // keywords keep their value before it.
            assertEquals(("BluetoothMulti S WifiMulti S BrightnessMulti 100 S RingerMulti Vibrate S VolumeMulti 3 S"
                    + " LightMulti S AirplaneMulti S LocationMulti S MobileDataMulti S").replace("S", schedule),
                    new JSONObject(rows.get(rows.size() - 1).data).getString("data"));
        }
    }

    @Test
    public void editorsRefuseIncompleteTasks() {
        openTasks();
        click(R.id.fab);
        click(R.id.fab_simple_task);
        click(R.id.write);
        // The simple editor refuses to write with no action ticked.
        assertEquals(str(R.string.select_one_action), ShadowToast.getTextOfLatestToast());
        tasks.onBackPressed();

        click(R.id.fab);
        click(R.id.fab_multi_task);
        click(R.id.save);
        // The multi editor checks the name first, then that an action is ticked, then the
        // schedule.
        assertEquals(str(R.string.task_name_required), ShadowToast.getTextOfLatestToast());
        ((EditText) tasks.findViewById(R.id.task_name)).setText("T");
        click(R.id.save);
        assertEquals(str(R.string.select_one_action), ShadowToast.getTextOfLatestToast());
        // Cancelling the seek bar and ringer dialogs leaves their boxes unticked, so neither
        // counts as an action.
        slide(R.id.brightness, 50, false);
        click(R.id.ringer);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(checked(R.id.brightness) || checked(R.id.ringer));
        click(R.id.wifi);
        click(R.id.time_switch);
        // Dismissing the picker without answering leaves the switch on with no time chosen, which
        // Save rejects.
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.save);
        assertEquals(str(R.string.select_time), ShadowToast.getTextOfLatestToast());
        // A second tap turns the time switch off. The days switch on with no day picked is
        // rejected next.
        click(R.id.time_switch);
        click(R.id.days_switch);
        click(R.id.save);
        assertEquals(str(R.string.select_day), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts stored a row.
        assertEquals(0, box().getAll().size());
    }

    @Test
    public void editorReadsRowsBack() throws Exception {
        String[] data = {"BrightnessMulti 200 time_08:00_09:30 RingerMulti Vibrate time_08:00_09:30 VolumeMulti 4 time_08:00_09:30",
                "BluetoothMulti time_22:00_06:00_day_TueFri AirplaneMulti time_22:00_06:00_day_TueFri",
                "LocationMulti day_Thu MobileDataMulti day_Thu", "WifiMulti always"};
        for (int i = 0; i < data.length; i++) {
            // A fixed non-null status lets the test check that edits keep it.
            box().put(new TaskData(0, row("T" + i, data[i]), "2024/01/02 03:04:05"));
        }
        openTasks();
        menu(0, R.id.edit);
        assertEquals(str(R.string.brightness) + " 200", text(R.id.brightness));
        assertEquals(str(R.string.volume) + " 4", text(R.id.volume));
        assertEquals(str(R.string.action_ringer) + " Vibrate", text(R.id.ringer));
        // time_08:00_09:30 is read back into the time switch and its text, and only the time child
        // is shown.
        assertTrue(checked(R.id.time_switch) && !checked(R.id.days_switch) && !checked(R.id.wifi));
        assertEquals("08:00 - 09:30", text(R.id.time_text));
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.time_child).getVisibility());
        assertEquals(View.GONE, tasks.findViewById(R.id.days_child).getVisibility());
        click(R.id.save);
        menu(1, R.id.edit);
        assertTrue(checked(R.id.bluetooth) && checked(R.id.airplane) && checked(R.id.time_switch) && checked(R.id.days_switch));
        assertTrue(tasks.findViewById(R.id.tue).isSelected() && tasks.findViewById(R.id.fri).isSelected() && !tasks.findViewById(R.id.mon).isSelected());
        click(R.id.save);
        // Rows 2 and 3 are also opened and saved unchanged, so every row goes through the
        // parse-and-save round trip.
        for (int i = 2; i < data.length; i++) {
            menu(i, R.id.edit);
            click(R.id.save);
        }
        for (int i = 0; i < data.length; i++) {
            // The round trip must reproduce each data string exactly, including keyword order and
            // schedule format. Ids 1 to 4 follow put order.
            assertEquals(row("T" + i, data[i]), box().get(i + 1).data);
            assertEquals("2024/01/02 03:04:05", box().get(i + 1).status);
        }
    }

    @Test
    public void taskAdapterShowsOneIconPerKind() throws Exception {
        // The schedule word here is just "a". The icons checked depend only on the action
        // keywords.
        box().put(new TaskData(0, row("All", "BluetoothMulti a WifiMulti a BrightnessMulti 9 a VolumeMulti 1 a"
                + " LightMulti a AirplaneMulti a LocationMulti a MobileDataMulti a"), null));
        box().put(new TaskData(0, row("Ringer", "RingerMulti Silent a"), null));
        openTasks();
        int[] icons = {R.id.bluetooth, R.id.wifi, R.id.brightness, R.id.volume, R.id.flash, R.id.airplane, R.id.gps, R.id.mobile_data};
        for (int id : icons) {
            assertTrue(icon(0, id));
            // Row 1 holds only RingerMulti, so volume is the only icon expected there.
            assertEquals(id == R.id.volume, icon(1, id));
        }
    }
}
