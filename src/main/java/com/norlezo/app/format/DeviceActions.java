/*
 * Static helpers that hand work to other apps through intents (mail, maps, dialer, SMS, sharing,
 * calendar, settings screens), convert timestamps, check connectivity, register two launcher
 * shortcuts, and run a space-separated task list that changes device settings. runTaskList is the
 * entry point for tasks. It checks write-settings access, logs a History entry, splits the string
 * into keywords and sends each one to a private apply or openConnectivitySettings helper. Each
 * helper returns a status label, or an empty string when it did nothing. The non-empty labels go
 * to HandleExternalNFCMessageActivity. Scheduled keywords carry a token that splitSchedule pads to
 * five fields and isTimeInRange checks against the clock.
 */
package com.norlezo.app.format;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.norlezo.app.R;
import com.norlezo.app.activity.HandleExternalNFCMessageActivity;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.models.History;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The class keeps no fields, so its methods share no state and can be called in any order. The
 * brightness helper writes Settings.System, and runTaskList checks canWrite before any helper
 * runs.
 */
public class DeviceActions {
    /**
     * Parses text in the yyyy-MM-dd HH:mm:ss pattern, read in the device's default time zone and
     * locale, into epoch milliseconds. It reads exactly what formatTimestamp writes, so a round
     * trip keeps second precision and drops milliseconds.
     */
    public static long parseTimestamp(String timestamp) {

        // A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // parse reads from the start of the string and may stop once the pattern is filled, so
            // trailing text after the seconds is ignored. Lenient parsing is on by default, so an
            // out-of-range field such as minute 75 rolls into the next hour instead of failing.
            date = format.parse(timestamp);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return date.getTime();
    }

    /**
     * Same conversion for the month-first pattern MM/dd/yyyy HH:mm. The pattern has no seconds, so
     * the seconds and milliseconds of the result are always zero.
     */
    public static long parseUsTimestamp(String timestamp) {

        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        Date date = null;
        try {
            date = format.parse(timestamp);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Opens a mail composer addressed to the given recipient. It uses ACTION_SENDTO with a mailto:
     * URI, which only matches apps that handle that scheme.
     */
    public static void composeEmail(Context context, String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.setData(Uri.parse("mailto:" + email));
        // NEW_TASK lets this start from a non-Activity context, such as an application or service
        // context.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        try {
            // When no app handles mailto:, the ActivityNotFoundException is caught and only
            // logged, so the call returns quietly and the caller gets no signal.
            context.startActivity(emailIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Current wall-clock time from a fresh Calendar in the default zone. runTaskList stamps
     * History entries with it.
     */
    public static Date now() {
        return Calendar.getInstance().getTime();
    }

    /**
     * Inverse of parseTimestamp: writes the date with the same pattern, in the default zone and
     * locale. The output can be fed back into parseTimestamp.
     */
    public static String formatTimestamp(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Like composeEmail, but it prefills the subject and body through the standard extras. Whether
     * they are shown depends on the mail app that receives the intent.
     */
    public static void sendEmailWithBody(Context context, String email, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(emailIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a web search for the given text in whatever app handles the resulting http URL.
     */
    public static void searchWeb(Context context, String search) {
        String query = null;
        try {
            // URLEncoder form-encodes the text: spaces become plus signs and reserved characters
            // become percent escapes. For example, "a b&c" becomes a+b%26c.
            query = URLEncoder.encode(search, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded query is placed in the URL fragment after #q=, not in a query string.
        Uri url = Uri.parse("http://www.google.com/#q=" + query);
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        context.startActivity(intent);
    }

    /**
     * Shows an address in the maps app. A geo:0,0 URI with a q parameter asks the map to search
     * for the text rather than center on fixed coordinates.
     */
    public static void searchMapAddress(Context context, String address) {
        // Map point based on address
        Uri location = Uri.parse("geo:0,0?q=" +
                Uri.encode(address));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
// Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            // The intent names a single package, so it fails when that app is missing. The
            // exception is caught and logged, and no other app opens instead.
            context.startActivity(mapIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Builds a geo query from latitude, longitude and label joined by a comma and a space.
     * Uri.encode escapes the separators too, so lat 1.5, lon 2.5 and label Home give
     * q=1.5%2C%202.5%2C%20Home.
     */
    public static void showLocationOnMap(Context context, String lat, String lon, String lableName) {
        // Map point based on address
        Uri location = Uri.parse("geo:0,0?q=" +
                Uri.encode(lat + ", " + lon + ", " + lableName));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
// Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(mapIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }

    }


    /**
     * Puts the text on the system clipboard as a plain-text clip and confirms with a short toast.
     * The clip label is a fixed string, not the copied text.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("lable", text);
        assert clipboard != null;
        clipboard.setPrimaryClip(clip);
        // Toast.makeText needs a thread with a Looper, so this method is meant to be called from
        // the main thread.
        Toast.makeText(context, R.string.copied_successfully, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens any URI with ACTION_VIEW. The scheme of the address decides which app answers, and an
     * address with no handler is caught and logged.
     */
    public static void openUrl(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate its input, so a malformed address only shows up as a missing
        // handler when the activity is started.
        intent.setData(Uri.parse(address));
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Opens a map link for the coordinates, with the label in parentheses after them. Unlike
     * showLocationOnMap, the parts are joined without encoding, so the label's text goes into the
     * URI as written.
     */
    public static void showCoordinatesOnMap(Context context, String lat, String lon, String lableName) {
// this use google
        String uri = "http://maps.google.com/maps?q=loc:" + lat + "," + lon + " (" + lableName + ")";

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        // setClassName pins one activity class inside the maps package. If that class is absent,
        // the start throws and the catch below logs it.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        try {

            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Reports whether the active network is connected or still connecting. It returns false when
     * there is no active network.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean isConnected = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
            isConnected = activeNetwork.isConnectedOrConnecting();
        return isConnected;

    }

    /**
     * Replaces the app's dynamic launcher shortcuts with two entries, one for code scanning and
     * one for NFC reading. Every step is gated on N_MR1 (API 25), so on lower levels the method
     * does nothing.
     */
    public static void createShortcuts(Context context) {
        ShortcutManager shortcutManager = null;
        ShortcutInfo shortcut = null;
        ShortcutInfo shortcutForNFC = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // The manager is fetched only from N_MR1 on, the level where ShortcutManager
                // exists. Each later use sits behind the same check.
                shortcutManager = context.getSystemService(ShortcutManager.class);
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The shortcut id is the resolved scan_code string, so it follows whatever value that
            // resource has in the current locale. The last intent in the array is the one the
            // shortcut launches. The MainActivity intent before it, with CLEAR_TASK and a marker
            // extra, sits beneath it in the back stack.
            shortcut = new ShortcutInfo.Builder(context, context.getResources().getString(R.string.scan_code))
                    .setShortLabel(context.getResources().getString(R.string.scan_code))
                    .setLongLabel(context.getString(R.string.scan_bar_code))
                    .setIcon(Icon.createWithResource(context, R.drawable.scan_mode))
                    .setIntents(
                            new Intent[]{
                                    new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            .putExtra("com.norlezo.app.utils.scan_code", "scanner")
                            , new Intent("com.norlezo.app.utils.scan_code")
                            })
                    .build();

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The NFC shortcut uses the fixed id nfc_scan and the same two-intent layout, with its
            // own extra key and action string.
            shortcutForNFC = new ShortcutInfo.Builder(context, "nfc_scan")
                    .setShortLabel(context.getString(R.string.scan_nfc))
                    .setLongLabel(context.getString(R.string.read_nfc_tags))
                    .setIcon(Icon.createWithResource(context, R.drawable.scan_tag))
                    .setIntents(
                            new Intent[]{
                                    new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).
                                            putExtra("com.norlezo.app.utils.nfc_can", "nfc_scanner")
                                    , new Intent("com.norlezo.app.utils.nfc_can")
                            }
                    )
                    .build();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // setDynamicShortcuts replaces the whole dynamic set, so calling this again leaves
            // exactly these two shortcuts rather than adding duplicates.
            shortcutManager.setDynamicShortcuts(Arrays.asList(shortcut, shortcutForNFC));

        }

    }

    /**
     * Opens a mail composer to a fixed feedback address, with a fixed subject and an empty body.
     * Failure to find a mail app is only logged.
     */
    public static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "G-tos Android feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setData(Uri.parse("mailto:support@feedback.example"));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Starts a direct call with ACTION_CALL, which dials without a confirmation screen. It needs
     * the CALL_PHONE runtime permission.
     */
    public static void callPhoneNumber(Context context, String number) {

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        // Without CALL_PHONE granted, the method returns silently: no permission request is made
        // and nothing opens. The caller must obtain the permission beforehand.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            context.startActivity(callIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Opens an SMS composer for the number with the text prefilled. The body goes in the sms_body
     * extra, and the number is also placed in the address extra alongside the sms: URI.
     */
    public static void sendSms(Context context, String number, String text) {
        Uri uri = Uri.parse("sms:" + number);

        Intent smsIntent = new Intent();
        smsIntent.setData(uri);
        smsIntent.putExtra(Intent.EXTRA_TEXT, "");
        smsIntent.putExtra("sms_body", text);
        smsIntent.putExtra("address", number);

        // check if API >= 19
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            smsIntent.setAction(Intent.ACTION_SENDTO);
            // getDefaultSmsPackage can return null when no default SMS app is set. The package is
            // then left unset, and the system may offer a chooser.
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
            if (defaultSmsPackageName != null) {
                smsIntent.setPackage(defaultSmsPackageName); // Setting package name will avoid chooser dialog.
            }
        } else {
            // Before KitKat there is no default-SMS API, so the VIEW action with the MMS/SMS
            // directory type is used instead.
            smsIntent.setAction(Intent.ACTION_VIEW);
            smsIntent.setType("vnd.android-dir/mms-sms");
        }
        try {

            // A missing SMS handler is caught and logged, so the method returns without opening
            // anything.
            context.startActivity(smsIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Shares a vCard file through a content URI from FileProvider. The authority must match the
     * provider declared for the app, and the file must lie in one of its configured paths, or
     * getUriForFile throws IllegalArgumentException.
     */
    public static void shareContactCard(Context context, File contactFile) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/x-vcard");

        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider",
                        contactFile));
        try {
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Shares plain text through a system chooser titled Share Using, which lists each app that
     * accepts text/plain. The subject extra is an empty string.
     */
    public static void shareText(Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);


        try {
            // createChooser wraps the send intent, so the picker appears every time instead of a
            // remembered default.
            context.startActivity(Intent.createChooser(shareIntent, "Share Using"));
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Opens the calendar's new-event screen, prefilled with title, location, description and
     * times, and marks the event busy. Begin and end are epoch milliseconds, such as
     * parseTimestamp or parseUsTimestamp produce.
     */
    static public void addCalendarEvent(Context context, long startDate, long endDate, String title, String location, String description) {

        context.startActivity(new Intent(Intent.ACTION_INSERT)
                .setData(Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate)
                .putExtra(Events.TITLE, title)
                .putExtra(Events.EVENT_LOCATION, location)
                .putExtra(Events.DESCRIPTION, description)
                .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY));
    }

    /**
     * Sets screen brightness, either at once or only when a schedule token matches today and the
     * current time. Returns "Brightness sets to N" when it wrote the value, otherwise an empty
     * string.
     */
    private static String applyBrightnessSchedule(Context context, int brightness,
                                                  boolean isTimeValid, String time) {
        String values = "";

        ContentResolver cResolver = context.getContentResolver();
        // The mode defaults to 0 when the setting is missing. 0 is the manual mode value, not
        // SCREEN_BRIGHTNESS_MODE_AUTOMATIC (1), so no mode switch follows in that case.
        int manual = 0;
        try {
            manual = Settings.System.getInt(cResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();

        }
        if (!isTimeValid) {

            // While adaptive brightness is on, a written level does not hold, so the mode is
            // switched to manual first. The switch is left in place afterwards.
            if (manual == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings
                                .System.
                                SCREEN_BRIGHTNESS_MODE_MANUAL);


            }

            // A requested 0 is stored as 1, so the written value is never 0. The label below still
            // reports the requested number, for example "Brightness sets to 0". Other values are
            // written as given.
            if (brightness == 0) {
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, 1);

            } else {
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS,
                        brightness);
            }

            values = "Brightness sets to " + brightness;
        } else {
            String startTime = "";
            String smallTime = "";
            // The default holds all seven English weekday abbreviations, so a token without a day
            // part matches every day.
            String weekDays = "SunMonTueWedThuFriSat";

            // Token layouts, split on underscores, are time_START_END_day_DAYS, time_START_END or
            // day_DAYS. For time_08:00_17:00_day_MonFri the fields are time, 08:00, 17:00, day and
            // MonFri, so the window is 08:00 to 17:00 on Monday and Friday.
            String[] splitString = splitSchedule(time);

            if (time.contains("time") && time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
                weekDays = splitString[4];

            } else if (time.contains("time") && !time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
            } else if (!time.contains("time") && time.contains("day")) {
                // For a token such as day_SatSun, index 1 holds the day list, and startTime and
                // smallTime stay empty because no time window applies.
                weekDays = splitString[1];

            }

            Date date = Calendar.getInstance().getTime();

            // EE with Locale.ENGLISH gives a three-letter name such as Mon, whatever the device
            // language, to match the English list. DateFormat accepts the millisecond Number
            // passed to format.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
            String day = simpleDateFormat.format(date.getTime());
            // The match is a substring test, so MonFri matches on Mon and Fri only. A list with no
            // valid abbreviation matches no day, and the label stays empty.
            if (weekDays.contains(day)) {
                try {
                    // With no time part, the action runs whenever the day matches. With one,
                    // isTimeInRange must also accept the current HH:mm.
                    if (time.contains("time")) {
                        Calendar now = Calendar.getInstance();

                        DateFormat dateFormat = new SimpleDateFormat("HH:mm");

                        // The current time is formatted as zero-padded HH:mm in the default zone,
                        // the same shape as the token's start and end.
                        String currentTime = dateFormat.format(now.getTime());

                        // An empty or malformed start or end makes isTimeInRange throw
                        // ParseException. It is caught below, so the method returns an empty
                        // label.
                        if (isTimeInRange(startTime, smallTime, currentTime)) {


                            if (manual == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                                        Settings
                                                .System.
                                                SCREEN_BRIGHTNESS_MODE_MANUAL);


                            }

                            if (brightness == 0) {
                                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, 1);

                            } else {
                                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS,
                                        brightness);
                            }

                            values = "Brightness sets to " + brightness;

                        }


                    } else {
                        if (manual == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                                    Settings
                                            .System.
                                            SCREEN_BRIGHTNESS_MODE_MANUAL);


                        }

                        if (brightness == 0) {
                            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, 1);

                        } else {
                            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS,
                                    brightness);
                        }

                        values = "Brightness sets to " + brightness;

                    }


                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        }


        return values;

    }

    /**
     * Flips Bluetooth: it enables the default adapter when it is off and disables it when it is
     * on, either at once or under the same schedule rules as applyBrightnessSchedule. Returns
     * Bluetooth ON or Bluetooth OFF for the direction chosen.
     */
    private static String applyBluetoothSchedule(boolean isTimeValid, String time) {
        String values = "";

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The enabled state is read once, before any branch. enable and disable return before the
        // radio finishes changing, so the label names the requested direction, not a confirmed end
        // state.
        boolean isBtAdapterEnabled = mBluetoothAdapter.isEnabled();
        if (!isTimeValid) {

            if (!isBtAdapterEnabled) {
                mBluetoothAdapter.enable();
                values = "Bluetooth ON";
            } else {
                mBluetoothAdapter.disable();
                values = "Bluetooth OFF";
            }
        } else {
            String startTime = "";
            String smallTime = "";
            String weekDays = "SunMonTueWedThuFriSat";

            // Parsed as in applyBrightnessSchedule. For time_22:00_06:00 the window crosses
            // midnight and applies every day, because the token has no day part.
            String[] splitString = splitSchedule(time);

            if (time.contains("time") && time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
                weekDays = splitString[4];

            } else if (time.contains("time") && !time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
            } else if (!time.contains("time") && time.contains("day")) {
                weekDays = splitString[1];

            }

            Date date = Calendar.getInstance().getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
            String day = simpleDateFormat.format(date.getTime());
            // On a day not in the list, the adapter is left alone and the empty label makes
            // runTaskList drop this task.
            if (weekDays.contains(day)) {
                try {
                    if (time.contains("time")) {
                        Calendar now = Calendar.getInstance();

                        DateFormat dateFormat = new SimpleDateFormat("HH:mm");

                        String currentTime = dateFormat.format(now.getTime());

                        // Outside the window the toggle is skipped and the label stays empty.
                        // Within it, the state read at the top decides the direction.
                        if (isTimeInRange(startTime, smallTime, currentTime)) {


                            if (!isBtAdapterEnabled) {
                                mBluetoothAdapter.enable();
                                values = "Bluetooth ON";
                            } else {
                                mBluetoothAdapter.disable();
                                values = "Bluetooth OFF";
                            }

                        }


                    } else {
                        if (!isBtAdapterEnabled) {
                            mBluetoothAdapter.enable();
                            values = "Bluetooth ON";
                        } else {
                            mBluetoothAdapter.disable();
                            values = "Bluetooth OFF";
                        }

                    }


                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        }


        return values;

    }

    /**
     * Toggles Wi-Fi the same way and returns Wifi ON or Wifi OFF. If no WifiManager is available,
     * nothing happens and the label stays empty.
     */
    private static String applyWifiSchedule(Context context, boolean isTimeValid, String time) {
        String values = "";

        // The manager is taken from the application context rather than from the context passed
        // in.
        WifiManager wifiManager=(WifiManager)context.getApplicationContext().getSystemService(Context

                .WIFI_SERVICE);
        if (wifiManager != null) {
            if (!isTimeValid) {

                // The current state decides the direction: off becomes on with the label Wifi ON,
                // and on becomes off with Wifi OFF.
                boolean isOn = wifiManager.isWifiEnabled();

                if (!isOn) {
                    wifiManager.setWifiEnabled(true);
                    values = "Wifi ON";
                } else {
                    wifiManager.setWifiEnabled(false);
                    values = "Wifi OFF";
                }
            } else {
                String startTime = "";
                String smallTime = "";
                String weekDays = "SunMonTueWedThuFriSat";

                // Same five-field split as the other helpers. The default day list stays in force
                // unless the token contains day.
                String[] splitString = splitSchedule(time);

                if (time.contains("time") && time.contains("day")) {
                    startTime = splitString[1];
                    smallTime = splitString[2];
                    weekDays = splitString[4];

                } else if (time.contains("time") && !time.contains("day")) {
                    startTime = splitString[1];
                    smallTime = splitString[2];
                } else if (!time.contains("time") && time.contains("day")) {
                    weekDays = splitString[1];

                }

                Date date = Calendar.getInstance().getTime();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
                String day = simpleDateFormat.format(date.getTime());
                if (weekDays.contains(day)) {
                    try {
                        if (time.contains("time")) {
                            Calendar now = Calendar.getInstance();

                            DateFormat dateFormat = new SimpleDateFormat("HH:mm");

                            String currentTime = dateFormat.format(now.getTime());

                            if (isTimeInRange(startTime, smallTime, currentTime)) {


                                // Unlike the immediate branch, the Wi-Fi state is read again here,
                                // at the moment of toggling.
                                if (!wifiManager.isWifiEnabled()) {
                                    wifiManager.setWifiEnabled(true);
                                    values = "Wifi ON";
                                } else {
                                    wifiManager.setWifiEnabled(false);
                                    values = "Wifi OFF";
                                }

                            }


                        } else {
                            if (!wifiManager.isWifiEnabled()) {
                                wifiManager.setWifiEnabled(true);
                                values = "Wifi ON";
                            } else {
                                wifiManager.setWifiEnabled(false);

                                values = "Wifi OFF";
                            }

                        }


                    } catch (ParseException e) {
                        e.printStackTrace();

                    }
                }
            }
        }

        return values;
    }

    /**
     * Sets the music stream volume to level, either at once or on schedule, and returns "Volume
     * sets to N" when applied. Other streams such as ring or alarm are not touched.
     */
    private static String applyVolumeSchedule(Context context, int level, boolean isTimeValid,
                                              String time) {
        String values = "";

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (!isTimeValid) {

            // Flag 0 changes the volume without showing the volume panel or playing a feedback
            // sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC
                    , level, 0);
            values = "Volume sets to " + level;
        } else {
            String startTime = "";
            String smallTime = "";
            String weekDays = "SunMonTueWedThuFriSat";

            // Same token handling as the other helpers. For day_Sun the level is applied only on
            // Sundays, at any hour.
            String[] splitString = splitSchedule(time);

            if (time.contains("time") && time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
                weekDays = splitString[4];

            } else if (time.contains("time") && !time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
            } else if (!time.contains("time") && time.contains("day")) {
                weekDays = splitString[1];

            }

            Date date = Calendar.getInstance().getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
            String day = simpleDateFormat.format(date.getTime());
            if (weekDays.contains(day)) {
                try {
                    if (time.contains("time")) {
                        Calendar now = Calendar.getInstance();

                        DateFormat dateFormat = new SimpleDateFormat("HH:mm");

                        String currentTime = dateFormat.format(now.getTime());

                        // Inside the window the level is applied as given. A level that fails
                        // isTimeInRange leaves the stream unchanged and the label empty.
                        if (isTimeInRange(startTime, smallTime, currentTime)) {


                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC
                                    , level, 0);
                            values = "Volume sets to " + level;

                        }


                    } else {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC
                                , level, 0);
                        values = "Volume sets to " + level;
                    }


                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        }


        return values;

    }

    /**
     * Flash task with the same schedule gate. It takes no Context, unlike the other helpers.
     */
    private static String applyFlashlightSchedule(
            boolean isTimeValid,
            String time) {
        String values = "";

        if (!isTimeValid) {

            try {

                // c() runs first and b() is read afterwards, on the object a() returns. A true
                // result gives Flash Light ON, false gives Flash Light OFF.
                com.c.a.b.a_2.a()
                        .c();
                boolean isOn = com.c.a.b.a_2.a()
                        .b();
                if (isOn) {
                    values = "Flash Light ON";
                } else {
                    values = "Flash Light OFF";
                }
            } catch (Exception e) {
                // Any exception from these calls is caught, leaving the label empty, so
                // runTaskList drops the task.
                e.printStackTrace();

            }

        } else {
            String startTime = "";
            String smallTime = "";
            String weekDays = "SunMonTueWedThuFriSat";

            // Same token layout as the other helpers. A token without time or day runs the calls
            // on every day at any hour.
            String[] splitString = splitSchedule(time);

            if (time.contains("time") && time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
                weekDays = splitString[4];

            } else if (time.contains("time") && !time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
            } else if (!time.contains("time") && time.contains("day")) {
                weekDays = splitString[1];

            }

            Date date = Calendar.getInstance().getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
            String day = simpleDateFormat.format(date.getTime());
            if (weekDays.contains(day)) {
                try {
                    if (time.contains("time")) {
                        Calendar now = Calendar.getInstance();

                        DateFormat dateFormat = new SimpleDateFormat("HH:mm");

                        String currentTime = dateFormat.format(now.getTime());

                        if (isTimeInRange(startTime, smallTime, currentTime)) {


                            // This inner try keeps an exception from the calls separate from the
                            // ParseException handled by the outer catch. Either way the label
                            // stays empty.
                            try {

                                com.c.a.b.a_2.a()
                                        .c();
                                boolean isOn = com.c.a.b.a_2.a()
                                        .b();
                                if (isOn) {
                                    values = "Flash Light ON";
                                } else {
                                    values = "Flash Light OFF";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }


                    } else {
                        try {

                            com.c.a.b.a_2.a()
                                    .c();
                            boolean isOn = com.c.a.b.a_2.a()
                                    .b();
                            if (isOn) {
                                values = "Flash Light ON";
                            } else {
                                values = "Flash Light OFF";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }


                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        }


        return values;

    }

    /**
     * Sets the ringer mode named by which (Ring for normal, Vibrate, or Silent), either at once or
     * on schedule. Returns "Ringer Sets To" followed by the name.
     */
    private static String
    applyRingerSchedule(Context context, String which, boolean isTimeValid,
                        String time) {
        String values = "";

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The NotificationManager is only used to check notification policy access before each
        // mode change.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!isTimeValid) {

            switch (which) {
                case "Ring": {
                    if (Build.VERSION.SDK_INT >= Build
                            .VERSION_CODES.M) {
                        // From Android 6.0 (M), this code requires notification policy access for
                        // each of the three modes. Without it, the access settings screen opens
                        // and the method returns an empty label, so the user must grant access and
                        // run the task again.
                        if (!notificationManager.isNotificationPolicyAccessGranted()) {
                            Intent intent = new Intent(Settings
                                    .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            context.startActivity(intent);


                            return "";
                        }
                    }

                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                    break;
                }
                case "Vibrate": {
                    if (Build.VERSION.SDK_INT >= Build
                            .VERSION_CODES.M) {
                        if (!notificationManager.isNotificationPolicyAccessGranted()) {
                            Intent intent = new Intent(Settings
                                    .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            context.startActivity(intent);


                            return "";
                        }
                    }

                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

                    break;
                }
                case "Silent": {
                    if (Build.VERSION.SDK_INT >= Build
                            .VERSION_CODES.M) {
                        if (!notificationManager.isNotificationPolicyAccessGranted()) {
                            Intent intent = new Intent(Settings
                                    .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            context.startActivity(intent);


                            return "";
                        }
                    }
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                    break;
                }
            }
            // The label is built from which as given, for example "Ringer Sets To Vibrate". A name
            // matching no case changes nothing but still receives this label.
            values = "Ringer Sets To " + which;
        } else {
            String startTime = "";
            String smallTime = "";
            String weekDays = "SunMonTueWedThuFriSat";

            // Same schedule parsing as the other helpers. For time_23:00_07:00 with Silent, the
            // mode is set only between 23:00 and 07:00.
            String[] splitString = splitSchedule(time);

            if (time.contains("time") && time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
                weekDays = splitString[4];

            } else if (time.contains("time") && !time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
            } else if (!time.contains("time") && time.contains("day")) {
                weekDays = splitString[1];

            }

            Date date = Calendar.getInstance().getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
            String day = simpleDateFormat.format(date.getTime());
            if (weekDays.contains(day)) {
                try {
                    if (time.contains("time")) {
                        Calendar now = Calendar.getInstance();

                        DateFormat dateFormat = new SimpleDateFormat("HH:mm");

                        String currentTime = dateFormat.format(now.getTime());

                        if (isTimeInRange(startTime, smallTime, currentTime)) {


                            // Same three cases as the immediate branch. A failed access check here
                            // also returns the empty label and skips the mode change.
                            switch (which) {
                                case "Ring": {
                                    if (Build.VERSION.SDK_INT >= Build
                                            .VERSION_CODES.M) {
                                        if (!notificationManager.isNotificationPolicyAccessGranted()) {
                                            Intent intent = new Intent(Settings
                                                    .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                            context.startActivity(intent);


                                            return "";
                                        }
                                    }

                                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                                    break;
                                }
                                case "Vibrate": {
                                    if (Build.VERSION.SDK_INT >= Build
                                            .VERSION_CODES.M) {
                                        if (!notificationManager.isNotificationPolicyAccessGranted()) {
                                            Intent intent = new Intent(Settings
                                                    .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                            context.startActivity(intent);


                                            return "";
                                        }
                                    }

                                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

                                    break;
                                }
                                case "Silent": {
                                    if (Build.VERSION.SDK_INT >= Build
                                            .VERSION_CODES.M) {
                                        if (!notificationManager.isNotificationPolicyAccessGranted()) {
                                            Intent intent = new Intent(Settings
                                                    .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                            context.startActivity(intent);


                                            return "";
                                        }
                                    }
                                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                                    break;
                                }
                            }
                            values = "Ringer Sets To " + which;

                        }


                    } else {
                        // With a day list but no time part, the switch runs on any matching day.
                        // The access check still applies first.
                        switch (which) {
                            case "Ring": {
                                if (Build.VERSION.SDK_INT >= Build
                                        .VERSION_CODES.M) {
                                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                                        Intent intent = new Intent(Settings
                                                .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                        context.startActivity(intent);


                                        return "";
                                    }
                                }

                                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                                break;
                            }
                            case "Vibrate": {
                                if (Build.VERSION.SDK_INT >= Build
                                        .VERSION_CODES.M) {
                                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                                        Intent intent = new Intent(Settings
                                                .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                        context.startActivity(intent);


                                        return "";
                                    }
                                }

                                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

                                break;
                            }
                            case "Silent": {
                                if (Build.VERSION.SDK_INT >= Build
                                        .VERSION_CODES.M) {
                                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                                        Intent intent = new Intent(Settings
                                                .ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                                        context.startActivity(intent);


                                        return "";
                                    }
                                }
                                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                                break;
                            }
                        }
                        values = "Ringer Sets To " + which;

                    }


                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        }


        return values;

    }

    /**
     * Does not change airplane mode, location or mobile data itself. It opens the matching
     * settings screen, either at once or on schedule, and returns a label naming the screen.
     */
    private static String openConnectivitySettings(Context context, String which, boolean isTimeValid,
                                                   String time) {


        String values = "";


        if (!isTimeValid) {

            switch (which) {
                case "Airplane": {
                    try {
                        context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                        // The label is assigned only after startActivity returns, so a missing
                        // settings screen leaves it empty and the task is dropped.
                        values = "Airplane Setting";
                    } catch (android.content.ActivityNotFoundException ex) {
                        ex.printStackTrace();

                    }

                    break;
                }
                case "Location": {
                    try {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        values = "Location Setting";
                    } catch (android.content.ActivityNotFoundException ex) {
                        ex.printStackTrace();

                    }

                    break;
                }
                case "MobileData": {
                    try {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The MobileData keyword opens the data roaming settings screen, with
                        // NEW_TASK set on that intent.
                        intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);

                        context.startActivity(intent);
                        values = "Mobile Data Setting";
                    } catch (android.content.ActivityNotFoundException ex) {
                        ex.printStackTrace();

                    }

                    break;
                }
            }


        } else {
            String startTime = "";
            String smallTime = "";
            String weekDays = "SunMonTueWedThuFriSat";

            // Same five-field split as the other helpers. A which value matching no case leaves
            // the label empty even when the schedule matches.
            String[] splitString = splitSchedule(time);

            if (time.contains("time") && time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
                weekDays = splitString[4];

            } else if (time.contains("time") && !time.contains("day")) {
                startTime = splitString[1];
                smallTime = splitString[2];
            } else if (!time.contains("time") && time.contains("day")) {
                weekDays = splitString[1];

            }

            Date date = Calendar.getInstance().getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
            String day = simpleDateFormat.format(date.getTime());
            if (weekDays.contains(day)) {
                try {
                    if (time.contains("time")) {
                        Calendar now = Calendar.getInstance();

                        DateFormat dateFormat = new SimpleDateFormat("HH:mm");

                        String currentTime = dateFormat.format(now.getTime());

                        // Inside the window the same three cases run as in the immediate branch.
                        // Outside it, no screen opens.
                        if (isTimeInRange(startTime, smallTime, currentTime)) {


                            switch (which) {
                                case "Airplane": {
                                    try {
                                        context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                                        values = "Airplane Setting";
                                    } catch (android.content.ActivityNotFoundException ex) {
                                        ex.printStackTrace();

                                    }

                                    break;
                                }
                                case "Location": {
                                    try {
                                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                        values = "Location Setting";
                                    } catch (android.content.ActivityNotFoundException ex) {
                                        ex.printStackTrace();

                                    }

                                    break;
                                }
                                case "MobileData": {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);

                                        context.startActivity(intent);
                                        values = "Mobile Data Setting";
                                    } catch (android.content.ActivityNotFoundException ex) {
                                        ex.printStackTrace();

                                    }

                                    break;
                                }
                            }


                        }


                    } else {
                        switch (which) {
                            case "Airplane": {
                                try {
                                    context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                                    values = "Airplane Setting";
                                } catch (android.content.ActivityNotFoundException ex) {
                                    ex.printStackTrace();

                                }

                                break;
                            }
                            case "Location": {
                                try {
                                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    values = "Location Setting";
                                } catch (android.content.ActivityNotFoundException ex) {
                                    ex.printStackTrace();

                                }

                                break;
                            }
                            case "MobileData": {
                                try {
                                    Intent intent = new Intent();
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);

                                    context.startActivity(intent);
                                    values = "Mobile Data Setting";
                                } catch (android.content.ActivityNotFoundException ex) {
                                    ex.printStackTrace();

                                }

                                break;
                            }
                        }
                    }


                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        }


        return values;


    }

    /**
     * Splits a schedule token on underscores and pads short results with empty strings to five
     * entries, so the fixed indexes 1, 2 and 4 read by the callers stay in bounds. For day_MonWed
     * it gives day, MonWed and three empty strings. Five or more parts are returned unchanged.
     */
    private static String[] splitSchedule(String time) {
        // String.split drops trailing empty strings, so time_08:00_17:00_ gives three parts and is
        // padded the same way.
        String[] parts = time.split("_");
        if (parts.length >= 5) {
            return parts;
        }
        String[] padded = new String[5];
        // Every slot is filled with "" first, so padded positions hold empty strings rather than
        // null, and the callers' contains and parse calls never see null.
        Arrays.fill(padded, "");
        System.arraycopy(parts, 0, padded, 0, parts.length);
        return padded;
    }

    /**
     * Tells whether currentTime lies in the window from startTime (inclusive) to endTime
     * (exclusive), all as HH:mm. Any unparsable argument throws ParseException to the caller.
     */
    private static boolean isTimeInRange(String startTime, String endTime, String currentTime) throws
            ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Parsing only hours and minutes puts all three values on the same epoch base day in the
        // default zone, so they compare by time of day alone.
        Date startDate = sdf.parse(startTime);
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);

        Date currentDate = sdf.parse(currentTime);
        Calendar now = Calendar.getInstance();
        now.setTime(currentDate);

        Date endDate = sdf.parse(endTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);

        // A plain string comparison is enough because "HH:mm" is zero-padded. When the end is
        // earlier than the start, the window crosses midnight and the end is moved to the next
        // day. Example: 22:00 to 06:00 becomes 06:00 on the following day, so 23:30 falls inside;
        // a current time before the start, such as 01:00, is moved to the next day as well.
        if (endTime.compareTo(startTime) < 0) {
            end.add(Calendar.DATE, 1);
            if (currentTime.compareTo(startTime) < 0) now.add(Calendar.DATE, 1);
        }

        Date current = now.getTime();
        // For 09:00 to 17:00, 09:00 is inside and 17:00 is not. Equal start and end make the
        // window empty, because no time can be at or after an instant and also before it.
        return (current.after(start.getTime()) || current.compareTo(start.getTime()) == 0) && current.before(end.getTime());
    }

    /**
     * Runs a space-separated task string such as Wifi Brightness 120 RingerMulti Silent
     * time_22:00_07:00. Each keyword calls one helper. Keywords that take arguments consume the
     * next one or two tokens.
     */
    public static void runTaskList(Context context, String tasks) {
        List<String> values = new ArrayList<>();
        boolean canWriteSettings = true;
        // Before M there is no runtime check, so canWriteSettings stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canWriteSettings = Settings.System.canWrite(context);
        }
            if (!canWriteSettings) {
                // Without access, the app's write-settings screen opens and no task runs. values
                // stays empty, so the result activity is not started, and the tasks must be run
                // again after access is granted.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


            } else {
                String title = "SimpleTask";
                // A run started from HistoryActivity adds no History entry, so replaying a stored
                // list does not record it again. Any other caller must pass an Activity, because
                // the context is cast for DataBoxes.
                if (!(context instanceof HistoryActivity)) {
                    History history = new History(History.TASKS, title, tasks,
                            "tasks", DeviceActions.now(), false);
                    DataBoxes dataBoxes = new DataBoxes((Activity) context);

                    // The entry is stored before any task runs, so it is recorded even if a later
                    // task throws.
                    dataBoxes.history.put(history);

                }

                String[] tempArray;

                // Splitting on a single space yields empty tokens for repeated spaces. Those
                // tokens match no case and are skipped, like any unknown word.
                tempArray = tasks.split(" ");

                for (int i = 0; i < tempArray.length; i++) {
                    String keyword = tempArray[i];

                    // There is no default branch, so an unknown keyword does nothing and adds no
                    // label.
                    switch (keyword) {
                        case "Bluetooth": {
                            // Immediate variants pass isTimeValid false and an empty schedule, so
                            // the helper acts at once and never reads the token.
                            values.add(applyBluetoothSchedule(false, ""));
                            break;
                        }
                        case "Wifi": {
                            values.add(applyWifiSchedule(context, false, ""));
                            break;
                        }
                        case "Brightness": {
                            // If the keyword is the last token, the task is skipped and nothing is
                            // consumed.
                            if (i + 1 >= tempArray.length) break;
                            // i is advanced inside the loop, so the argument token is not read
                            // again as a keyword on the next pass.
                            i++;
                            String tempBrightness = tempArray[i];
                            // A brightness or volume token that is not a number (of up to nine
                            // digits, so it fits an int) skips only its own task.
                            if (!tempBrightness.matches("\\d{1,9}")) break;
                            // For Brightness 120, the value passes the digit check and becomes the
                            // brightness. For Brightness high, the task is skipped but high is
                            // still consumed.
                            values.add(applyBrightnessSchedule(context, Integer.parseInt(tempBrightness),
                                    false, ""));
                            break;
                        }
                        case "Ringer": {
                            if (i + 1 >= tempArray.length) break;
                            i++;
                            String tempRinger = tempArray[i];
                            // The ringer name is passed unchecked. Matching against Ring, Vibrate
                            // and Silent happens in applyRingerSchedule.
                            values.add(applyRingerSchedule(context, tempRinger, false,
                                    ""));
                            break;
                        }
                        case "Light": {
                            // Takes no argument, so the next token is read as a keyword on the
                            // next pass.
                            values.add(applyFlashlightSchedule(false,
                                    ""));
                            break;
                        }
                        case "Volume": {
                            if (i + 1 >= tempArray.length) break;
                            i++;
                            String tempVolume = tempArray[i];
                            // For Volume 7 the music stream is set to 7. A non-numeric level skips
                            // this task and consumes only its own token.
                            if (!tempVolume.matches("\\d{1,9}")) break;
                            values.add(applyVolumeSchedule(context, Integer.parseInt(tempVolume),
                                    false, ""));
                            break;
                        }
                        // The settings keywords take no argument. They open a screen for the user
                        // rather than change the setting.
                        case "Airplane": {
                            values.add(openConnectivitySettings(context, "Airplane",
                                    false,
                                    ""));
                            break;
                        }
                        case "Location": {
                            values.add(openConnectivitySettings(context, "Location",
                                    false,
                                    ""));
                            break;
                        }
                        case "MobileData": {
                            values.add(openConnectivitySettings(context, "MobileData",
                                    false,
                                    ""));
                            break;
                        }
                        // Multi keywords take a schedule token next. With BluetoothMulti
                        // day_SatSun, the toggle happens only when the task list runs on a
                        // Saturday or Sunday.
                        case "BluetoothMulti": {
                            if (i + 1 >= tempArray.length) break;
                            i++;
                            String tempTime = tempArray[i];
                            values.add(applyBluetoothSchedule(true, tempTime));
                            break;
                        }
                        case "WifiMulti": {
                            if (i + 1 >= tempArray.length) break;
                            i++;
                            String tempTime = tempArray[i];
                            values.add(applyWifiSchedule(context, true, tempTime));
                            break;
                        }
                        case "BrightnessMulti": {
                            // Takes two arguments, the level and then the schedule. Both are
                            // consumed before the level is checked, so BrightnessMulti abc
                            // time_08:00_09:00 skips both tokens together.
                            if (i + 2 >= tempArray.length) break;
                            i++;
                            String tempBrightness = tempArray[i];
                            i++;
                            String tempTime = tempArray[i];
                            if (!tempBrightness.matches("\\d{1,9}")) break;
                            values.add(applyBrightnessSchedule(context, Integer.parseInt(tempBrightness),
                                    true, tempTime));
                            break;
                        }
                        case "RingerMulti": {
                            // Needs two following tokens, the ringer name and the schedule. If
                            // fewer remain, the keyword is skipped without consuming either.
                            if (i + 2 >= tempArray.length) break;
                            i++;
                            String tempRinger = tempArray[i];
                            i++;
                            String tempTime = tempArray[i];
                            values.add(applyRingerSchedule(context, tempRinger, true,
                                    tempTime));
                            break;
                        }
                        case "LightMulti": {
                            if (i + 1 >= tempArray.length) break;
                            i++;
                            String tempTime = tempArray[i];
                            values.add(applyFlashlightSchedule(true, tempTime));
                            break;
                        }
                        case "VolumeMulti": {
                            // Same two-argument layout as BrightnessMulti, with the volume level
                            // first and the schedule second.
                            if (i + 2 >= tempArray.length) break;
                            i++;
                            String tempVolume = tempArray[i];
                            i++;
                            String tempTime = tempArray[i];
                            if (!tempVolume.matches("\\d{1,9}")) break;
                            values.add(applyVolumeSchedule(context, Integer.parseInt(tempVolume),
                                    true, tempTime));
                            break;
                        }
                        case "AirplaneMulti": {
                            // The connectivity Multi keywords take only a schedule token and pass
                            // the fixed screen name to the helper.
                            if (i + 1 >= tempArray.length) break;
                            i++;
                            String tempTime = tempArray[i];
                            values.add(openConnectivitySettings(context, "Airplane",
                                    true,
                                    tempTime));
                            break;
                        }
                        case "LocationMulti": {
                            if (i + 1 >= tempArray.length) break;
                            i++;
                            String tempTime = tempArray[i];
                            values.add(openConnectivitySettings(context, "Location",
                                    true,
                                    tempTime));
                            break;
                        }
                        case "MobileDataMulti": {
                            if (i + 1 >= tempArray.length) break;
                            i++;
                            String tempTime = tempArray[i];
                            values.add(openConnectivitySettings(context, "MobileData",
                                    true,
                                    tempTime));
                            break;
                        }
                    }
                }
                // tasks that reported no result are left out of the list
                values.removeAll(Collections.singleton(""));
            }

        // Only when at least one task produced a label does this open
        // HandleExternalNFCMessageActivity, passing the labels as the taskList extra. values is an
        // ArrayList, which is Serializable, so the cast succeeds.
        if (values.size() > 0) {
            context.startActivity(new Intent(context, HandleExternalNFCMessageActivity.class)
                    .putExtra("taskList", (Serializable) values));
        }
    }
}
