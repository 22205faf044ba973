/*
 * Turns scanned content, from a camera scan or an NFC tag, into a result screen. Each handler
 * tests the content against a chain of prefixes or patterns in a fixed order. When the
 * save-history preference is 0 it stores a History entry, then starts the matching result Activity
 * with the content and scan type as extras. Barcodes that are not QR codes first go through a
 * network lookup, with a shared static progress dialog shown until the response or error arrives.
 * After dispatch both handlers count the stored history and may show a rating dialog. Every entry
 * point casts the given Context to Activity, so callers must pass an Activity.
 */
package com.norlezo.app.format;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norlezo.app.activity.CustomScannerActivity;
import com.norlezo.app.activity.GPageActivity;
import com.norlezo.app.activity.results.AppLauncherScanResultActivity;
import com.norlezo.app.activity.results.BarCodeScanResultActivity;
import com.norlezo.app.activity.results.BluetoothScanResultActivity;
import com.norlezo.app.activity.results.ContactScanResultActivity;
import com.norlezo.app.activity.results.EmailScanResultActivity;
import com.norlezo.app.activity.results.EventScanResultActivity;
import com.norlezo.app.activity.results.GeoLocationScanResultActivity;
import com.norlezo.app.activity.results.PhoneScanResultActivity;
import com.norlezo.app.activity.results.SMSScanResultActivity;
import com.norlezo.app.activity.results.TextScanResultActivity;
import com.norlezo.app.activity.results.UrlScanResultActivity;
import com.norlezo.app.activity.results.WIFIResultActivity;
import com.norlezo.app.boxes.DataBoxes;
import com.norlezo.app.dialog.RatingDialog;
import com.norlezo.app.models.History;
import com.norlezo.app.nfc.model.NfcPayload;
import com.norlezo.app.nfc.model.Text;
import com.norlezo.app.nfc.model.WifiConfig;
import com.norlezo.app.prefs.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so no instance is needed; the only state shared between calls is the
 * progress dialog field.
 */
public class ScanHelper {

    static String logTag = "c";

    /**
     * Shared across calls and across Activities; handleScanResult replaces it when its owner is
     * not the current context, and both lookup callbacks dismiss it.
     */
    static ProgressDialog progressDialog;

    /**
     * Counts '.' characters one by one; for example "com.a.b" gives 2 and "" gives 0, while a null
     * argument throws NullPointerException. handleNfcResult needs a count above 1 for its
     * package-name test.
     */
    public static int countDots(String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '.') {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds a JSON object with keys name and address from the Text record's text and locale
     * fields. A JSONException is only printed, so the returned string can hold fewer keys than
     * expected.
     */
    public static String contactToJson(Text text) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", text.text);
            object.put("address", text.locale);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Same pattern as contactToJson, with keys ssid, key and type. For Wi-Fi tags the result is
     * both stored in history and passed as the result extra, so that screen receives JSON here
     * rather than the WIFI: text a QR code carries.
     */
    public static String wifiToJson(WifiConfig wifiConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("ssid", wifiConfig.ssid);
            object.put("key", wifiConfig.preSharedKey);
            object.put("type", wifiConfig.authType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * The scan result is not returned here; it arrives later in the calling Activity's
     * onActivityResult.
     */
    public static void startScan(Context context) {
        int defaultCamera = PrefsStore.getDefaultCamera(context);
        // The request code 65535 is passed to startActivityForResult, so whoever handles the
        // result must match it. A negative stored camera means no preference.
        new IntentIntegrator((Activity) context).setCaptureActivity(CustomScannerActivity.class).setRequestCode(65535).setCameraId(defaultCamera).setPrompt("Scanning").setOrientationLocked(true).setBeepEnabled(false).initiateScan();
    }

    /**
     * Checks payload fields in the order uri, wifi, text, then mime, and uses only the first
     * non-null one among the first three. Inside the uri branch the string tests also run in
     * order, so "tel:com.a.b" opens the phone screen because the tel: test comes before the
     * package-name test.
     */
    public static void handleNfcResult(Context context, NfcPayload nfcPayload) {
        // Stays null when no screen should open; both the final startActivity and the rating check
        // depend on that.
        Intent intent = null;
        String result = "";

        if (nfcPayload.uri != null) {
            Log.e(logTag, "handleNfcResult: " + nfcPayload.uri.uri.toString());
            // Needs an http or https prefix and a whole-string match of the pattern, which allows a
            // path, query or fragment after the host. URIs that fail the pattern fall through to
            // the later checks.
            if ((nfcPayload.uri.uri.toString().startsWith("http://") || nfcPayload.uri.uri.toString().startsWith("https://")) &&
                    nfcPayload.uri.uri.toString().matches("^(http:\\/\\/|https:\\/\\/)?(www.)?([a-zA-Z0-9]+).[a-zA-Z0-9]*.[a-z]{3}.?([a-z]+)?([/?#].*)?$")) {
                // Across this method, a getSaveHistory value of 0 is the case in which history is
                // written, and it is always written before the screen is started.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "URL", nfcPayload.uri.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, UrlScanResultActivity.class);
                result = nfcPayload.uri.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uri.uri.toString().contains("BEGIN:VCARD") || nfcPayload.uri.uri.toString().contains("END:VCARD")) {
                // Either vCard marker anywhere in the string is enough, unlike the QR path, which
                // needs both the BEGIN prefix and an END marker.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "Contact", nfcPayload.uri.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, ContactScanResultActivity.class);
                result = nfcPayload.uri.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uri.uri.toString().startsWith("tel:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "Number", nfcPayload.uri.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, PhoneScanResultActivity.class);
                result = nfcPayload.uri.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uri.uri.toString().contains("com.") && countDots(nfcPayload.uri.uri.toString()) > 1) {
                // Looks like a package name
                if (PrefsStore.getSaveHistory(context) == 0) {
                    // The test is loose: "com." anywhere plus at least two dots, so "com.a.b"
                    // qualifies while "com.a" has one dot and falls through to the geo, mail and
                    // sms checks.
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "Application", nfcPayload.uri.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, AppLauncherScanResultActivity.class);
                result = nfcPayload.uri.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uri.uri.toString().startsWith("geo:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "Geo Location", nfcPayload.uri.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, GeoLocationScanResultActivity.class);
                result = nfcPayload.uri.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
                // Adds a title extra only when a mime record with non-null data came with the geo
                // URI; the condition reduces to mime != null and mime.data != null.
                if (!(nfcPayload.mime == null || (nfcPayload.mime != null && nfcPayload.mime.data == null)))
                    intent.putExtra("com.norlezo.app.utils:title", nfcPayload.mime.data);
            } else if (nfcPayload.uri.uri.toString().startsWith("mailto:") || nfcPayload.uri.uri.toString().startsWith("MAILTO:")) {
                // Only the all-lower and all-upper scheme spellings match; a mixed-case "Mailto:"
                // falls through to the sms test and then to the text screen.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "Email", nfcPayload.uri.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, EmailScanResultActivity.class);
                result = nfcPayload.uri.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uri.uri.toString().startsWith("sms:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "SMS", nfcPayload.uri.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, SMSScanResultActivity.class);
                result = nfcPayload.uri.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else {
                // A string holding both ID labels leaves intent null, so nothing is saved, nothing
                // starts and the rating check below is skipped.
                if (nfcPayload.uri.uri.toString().contains("ID (hex):") && nfcPayload.uri.uri.toString().contains("ID (reversed hex):")) {
                    // Raw tag id dump: no result screen is opened
                } else {
                    if (PrefsStore.getSaveHistory(context) == 0) {
                        new DataBoxes((Activity) context).history.put(new History(History.NFC, "TEXT", nfcPayload.uri.uri.toString(), "NFC", DeviceActions.now(), false));
                    }
                    intent = new Intent(context, TextScanResultActivity.class);
                    result = nfcPayload.uri.uri.toString();

                    intent.putExtra("com.norlezo.app.utils:extra_result", result);
                    intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
                }
            }
        } else if (nfcPayload.wifi != null) {
            if (PrefsStore.getSaveHistory(context) == 0) {
                // The Wi-Fi record is serialized twice, once for history and once for the extra;
                // both calls read the same fields, so the two strings match.
                new DataBoxes((Activity) context).history.put(new History(History.NFC, "WIFI", ScanHelper.wifiToJson(nfcPayload.wifi), "NFC", DeviceActions.now(), false));
            }

            intent = new Intent(context, WIFIResultActivity.class);
            result = ScanHelper.wifiToJson(nfcPayload.wifi);

            intent.putExtra("com.norlezo.app.utils:extra_result", result);
            intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
        } else if (nfcPayload.text != null) {
            if (PrefsStore.getSaveHistory(context) == 0) {
                // The text record is stored under the Bluetooth label and shown on the Bluetooth
                // screen, after contactToJson turns it into name and address keys.
                new DataBoxes((Activity) context).history.put(new History(History.NFC, "Bluetooth", ScanHelper.contactToJson(nfcPayload.text), "NFC", DeviceActions.now(), false));
            }
            intent = new Intent(context, BluetoothScanResultActivity.class);
            result = ScanHelper.contactToJson(nfcPayload.text);

            intent.putExtra("com.norlezo.app.utils:extra_result", result);
            intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
        } else {
            // This branch is reached when no URI, Wi-Fi or Bluetooth record is present, so
            // mime and its data must be non-null here.
            if (nfcPayload.mime.data.startsWith("BEGIN:VCALENDAR")) {
                // Only a leading BEGIN:VCALENDAR selects the event screen; any other mime data,
                // including a vCard, goes to the text screen.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "Calender", nfcPayload.mime.data, "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, EventScanResultActivity.class);
                result = nfcPayload.mime.data;

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.NFC, "TEXT", nfcPayload.mime.data, "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, TextScanResultActivity.class);
                result = nfcPayload.mime.data;

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            }
        }
        // By this point history has already been written, so the count read below includes the
        // entry saved for this tag.
        if (intent != null) {
            context.startActivity(intent);
        }


        // The rating prompt shows when the history size is a positive multiple of 10 and the
        // remind preference is not -1. It shows at 10 or 20 entries and never at 0. Entries are
        // added only while saving is on and a screen opens, so only such a read checks the count.
        int histories = new DataBoxes((Activity) context).history.getAll().size();

        // With 19 stored entries, saving this tag makes 20 and 20 % 10 is 0, so the dialog shows;
        // the next tag makes 21 and it does not.
        if (PrefsStore.getSaveHistory(context) == 0 && intent != null && PrefsStore.getRemindRating(context) != -1 && histories > 0 && (histories) % 10 == 0) {
            RatingDialog ratingDialog = new RatingDialog(context);
            ratingDialog.show();
        }
    }

    /**
     * QR codes are classified by content and open a screen at once, while every other format is
     * saved as a barcode and resolved through a remote product lookup before any screen opens.
     * getContents and getFormatName are used without null checks, so the caller must pass a result
     * that actually holds a scan.
     */
    public static void handleScanResult(Context context, IntentResult scanResult) {
        Intent intent;
        if (scanResult.getFormatName().equalsIgnoreCase("QR_CODE")) {

            Log.e("MainActivity", scanResult.getContents());
            // A vCard needs both the BEGIN prefix and an END marker; one with only the prefix
            // fails here and ends on the text screen unless a later prefix matches.
            if (scanResult.getContents().startsWith("BEGIN:VCARD") && scanResult.getContents().contains("END:VCARD")) {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "Contact", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }
                intent = new Intent(context, ContactScanResultActivity.class);
            } else if (scanResult.getContents().startsWith("SMSTO:")) {

                // Only the upper-case SMSTO: prefix is recognised; other spellings go on to the
                // later tests.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "SMS", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }
                intent = new Intent(context, SMSScanResultActivity.class);
            } else if (scanResult.getContents().startsWith("tel:") || scanResult.getContents().startsWith("TEL:")) {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "Number", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }
                intent = new Intent(context, PhoneScanResultActivity.class);
            } else if (URLUtil.isValidUrl(scanResult.getContents())) {

                // URLUtil.isValidUrl accepts several schemes besides http and https, such as file,
                // content and about, so this branch is wider than web links. It sits after the
                // tel: test, so phone links never reach it.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "URL", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }

                // Content containing any of the fixed host strings opens GPageActivity, but only
                // when getNetworkType does not return 0; otherwise the plain URL screen is used.
                // These are substring tests on the whole content, so a host string inside a query
                // parameter also matches.
                if (NetworkHelper.getNetworkType(context) != 0 && (scanResult.getContents().contains("https://shortlinks.example") || scanResult.getContents().contains("http://shortlinks.example") || scanResult.getContents().contains("Shortlinks.example") || scanResult.getContents().contains("www.shortlinks.example") || scanResult.getContents().contains("https://brandpages.example") || scanResult.getContents().contains("http://brandpages.example") || scanResult.getContents().contains("Brandpages.example") || scanResult.getContents().contains("www.brandpages.example"))) {
                    intent = new Intent(context, GPageActivity.class);
                } else {
                    intent = new Intent(context, UrlScanResultActivity.class);
                }
            } else if (scanResult.getContents().startsWith("GEO:") || scanResult.getContents().startsWith("geo:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "Geo Location", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }
                intent = new Intent(context, GeoLocationScanResultActivity.class);
            } else if (scanResult.getContents().startsWith("MATMSG:") || scanResult.getContents().startsWith("MAILTO:")) {

                // MAILTO: is matched only in upper case; a lower-case mailto: passes none of the
                // earlier tests either, so it reaches the text screen.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "Email", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }
                intent = new Intent(context, EmailScanResultActivity.class);
            } else if (scanResult.getContents().startsWith("WIFI:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    // The raw WIFI: string is stored and passed unchanged, while the NFC path
                    // sends JSON to the same screen.
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "WIFI", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }
                intent = new Intent(context, WIFIResultActivity.class);
            } else if (scanResult.getContents().startsWith("BEGIN:VCALENDAR") || scanResult.getContents().startsWith("BEGIN:VEVENT")) {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "Event", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }
                intent = new Intent(context, EventScanResultActivity.class);
            } else {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.put(new History(History.QR_CODE, "TEXT", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
                }
                intent = new Intent(context, TextScanResultActivity.class);

            }
            // Every QR branch assigns intent, so these extras and the start always run for a QR
            // code.
            intent.putExtra("com.norlezo.app.utils:extra_result", scanResult.getContents());
            intent.putExtra("com.norlezo.app.utils:scan_type", scanResult.getFormatName());
            context.startActivity(intent);
        } else {
            // Non-QR codes are saved before the lookup starts, so history keeps the raw code even
            // when the lookup fails or the user cancels the dialog.
            if (PrefsStore.getSaveHistory(context) == 0) {
                new DataBoxes((Activity) context).history.put(new History(History.BAR_CODE, "Barcode", scanResult.getContents(), scanResult.getFormatName(), DeviceActions.now(), false));
            }
            // The dialog is kept in a static field and created anew for each Activity, so a dialog
            // bound to an Activity that is gone (e.g. after rotation) is never shown. Later scans
            // from the same Activity reuse it and only call show().
            if (progressDialog == null || progressDialog.getOwnerActivity() != context) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setOwnerActivity((Activity) context);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(true);
            }
            progressDialog.show();

            // Uri.encode escapes the code, so characters such as '/' or spaces stay inside one
            // path segment. The request is asynchronous; this method returns at once and the
            // listener starts the screen later.
            AndroidNetworking.get("https://brandpages.example/api/product-url/" + Uri.encode(scanResult.getContents())).setPriority(Priority.LOW).build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onResponse(JSONObject response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    String url;
                    boolean status = false;
                    Intent makeScanResultIntent;
                    try {
                        status = response.getBoolean("status");
                        // Any backslash left in the parsed value is removed, so a value that reads
                        // a\/b becomes a/b.
                        url = response.has("url") ? response.getString("url").replace("\\", "") : "";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        url = "";
                    }
                    // On a false status the raw code replaces url, so the barcode screen always
                    // gets the scanned text; GPageActivity gets the looked-up url, which is empty
                    // when status is true but no url key came back.
                    if (status) {
                        makeScanResultIntent = new Intent(context, GPageActivity.class);

                    } else {
                        url = scanResult.getContents();
                        makeScanResultIntent = new Intent(context, BarCodeScanResultActivity.class);

                    }
                    makeScanResultIntent.putExtra("com.norlezo.app.utils:extra_result", url);
                    makeScanResultIntent.putExtra("com.norlezo.app.utils:scan_type", scanResult.getFormatName());
                    context.startActivity(makeScanResultIntent);
                }

                @Override
                public final void onError(ANError anError) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Intent makeScanResultIntent = new Intent(context, BarCodeScanResultActivity.class);
                    makeScanResultIntent.putExtra("com.norlezo.app.utils:extra_result", scanResult.getContents());
                    makeScanResultIntent.putExtra("com.norlezo.app.utils:scan_type", scanResult.getFormatName());
                    context.startActivity(makeScanResultIntent);
                }
            });
        }
        // The count is taken as soon as the lookup starts, before any response arrives. The same
        // multiple-of-10 rule applies as for NFC, and only while this scan was saved.
        int histories = new DataBoxes((Activity) context).history.getAll().size();

        // Unlike the NFC check there is no screen-opened test, because every path in this method
        // saves before this point when saving is on.
        if (PrefsStore.getSaveHistory(context) == 0 && PrefsStore.getRemindRating(context) != -1 && histories > 0 && (histories) % 10 == 0) {
            RatingDialog ratingDialog = new RatingDialog(context);
            ratingDialog.show();
        }
    }
}
