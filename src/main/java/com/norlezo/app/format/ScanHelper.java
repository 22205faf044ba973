package com.norlezo.app.format;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import com.a.f.g;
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
import com.journeyapps.barcodescanner.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes NFC payloads and camera scan results to a result screen. A history entry is saved only
 * while the save-history preference is 0. Every entry point casts the given Context to Activity,
 * so callers must pass an Activity.
 */
public class ScanHelper {

    static String logTag = "c";

    static ProgressDialog progressDialog;

    /**
     * Counts '.' characters and serves as a package-name heuristic. A null string throws. For
     * example, "com.example.app" gives 2.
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
     * Maps text.text to "name" and text.locale to "address". On JSONException the keys added so
     * far are kept, and the partial object is still returned.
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
     * This form is used both for the WIFI history entry and for the result screen extra, so both
     * see the same three keys.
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


    public static void startScan(Context context) {
        com.google.f.e.a.a_2 scanIntegrator = new com.google.f.e.a.a_2((Activity) context);
        scanIntegrator.h = CustomScannerActivity.class;
        // This value becomes the request code passed to startActivityForResult below, so whoever
        // handles the result must match it.
        scanIntegrator.i = 65535;
        int defaultCamera = PrefsStore.getDefaultCamera(context);

        // A negative stored camera means no preference, and then the extra is left out.
        if (defaultCamera >= 0) {
            scanIntegrator.a("SCAN_CAMERA_ID", Integer.valueOf(defaultCamera));
        }
        scanIntegrator.a("PROMPT_MESSAGE", "Scanning");
        scanIntegrator.a("SCAN_ORIENTATION_LOCKED", Boolean.valueOf(true));
        scanIntegrator.a("BEEP_ENABLED", Boolean.valueOf(false));

        Activity activity = scanIntegrator.d;
        // h was set to CustomScannerActivity above, so CaptureActivity is used only if that
        // assignment goes away.
        if (scanIntegrator.h == null) {
            scanIntegrator.h = CaptureActivity.class;
        }
        Class<?> cls = scanIntegrator.h;
        Intent intent = new Intent(activity, cls);
        intent.setAction("com.google.zxing.client.android.SCAN");
        // Entries of g are joined with commas into SCAN_FORMATS, e.g. ["A","B"] becomes "A,B". No
        // extra is added when g is null.
        if (scanIntegrator.g != null) {
            StringBuilder sb = new StringBuilder();
            for (String next : scanIntegrator.g) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(next);
            }
            intent.putExtra("SCAN_FORMATS", sb.toString());
        }
        intent.addFlags(67108864);
        intent.addFlags(524288);
        scanIntegrator.a(intent);
        int i = scanIntegrator.i;
        // The intent is launched from the first of e, f and d that is non-null.
        if (scanIntegrator.e != null) {
            scanIntegrator.e.startActivityForResult(intent, i);
        } else if (scanIntegrator.f != null) {
            scanIntegrator.f.a(intent, i);
        } else {
            scanIntegrator.d.startActivityForResult(intent, i);
        }
    }

    public static void handleNfcResult(Context context, NfcPayload nfcPayload) {
        Intent intent = null;
        String result = "";

        // Branch order matters. A URI record wins over Wi-Fi, Bluetooth and text records. Within
        // URIs, the http/https test runs before the vCard, tel:, package-name and remaining
        // checks.
        if (nfcPayload.uriRecord != null) {
            Log.e(logTag, "handleNfcResult: " + nfcPayload.uriRecord.uri.toString());
            // Needs an http or https prefix and a whole-string match of the pattern. URIs that
            // fail the pattern fall through to the later checks.
            if ((nfcPayload.uriRecord.uri.toString().startsWith("http://") || nfcPayload.uriRecord.uri.toString().startsWith("https://")) &&
                    nfcPayload.uriRecord.uri.toString().matches("^(http:\\/\\/|https:\\/\\/)?(www.)?([a-zA-Z0-9]+).[a-zA-Z0-9]*.[a-z]{3}.?([a-z]+)?$")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "URL", nfcPayload.uriRecord.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, UrlScanResultActivity.class);
                result = nfcPayload.uriRecord.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uriRecord.uri.toString().contains("BEGIN:VCARD") || nfcPayload.uriRecord.uri.toString().contains("END:VCARD")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "Contact", nfcPayload.uriRecord.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, ContactScanResultActivity.class);
                result = nfcPayload.uriRecord.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uriRecord.uri.toString().startsWith("tel:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "Number", nfcPayload.uriRecord.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, PhoneScanResultActivity.class);
                result = nfcPayload.uriRecord.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uriRecord.uri.toString().contains("com.") && countDots(nfcPayload.uriRecord.uri.toString()) > 1) {
                // Looks like a package name
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "Application", nfcPayload.uriRecord.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, AppLauncherScanResultActivity.class);
                result = nfcPayload.uriRecord.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uriRecord.uri.toString().startsWith("geo:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "Geo Location", nfcPayload.uriRecord.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, GeoLocationScanResultActivity.class);
                result = nfcPayload.uriRecord.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
                // The title extra is added only when a text record with non-null content came with
                // the geo URI.
                if (!(nfcPayload.textRecord == null || (nfcPayload.textRecord != null && nfcPayload.textRecord.content == null)))
                    intent.putExtra("com.norlezo.app.utils:title", nfcPayload.textRecord.content);
            } else if (nfcPayload.uriRecord.uri.toString().startsWith("mailto:") || nfcPayload.uriRecord.uri.toString().startsWith("MAILTO:")) {
                // Only all-lowercase or all-uppercase mailto prefixes match. Mixed case ends up as
                // text.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "Email", nfcPayload.uriRecord.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, EmailScanResultActivity.class);
                result = nfcPayload.uriRecord.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else if (nfcPayload.uriRecord.uri.toString().startsWith("sms:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "SMS", nfcPayload.uriRecord.uri.toString(), "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, SMSScanResultActivity.class);
                result = nfcPayload.uriRecord.uri.toString();

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else {
                // A dump with both tag-ID labels opens no screen and saves no history. intent
                // stays null, and only the rating check below runs.
                if (nfcPayload.uriRecord.uri.toString().contains("ID (hex):") && nfcPayload.uriRecord.uri.toString().contains("ID (reversed hex):")) {
                    // Raw tag id dump: no result screen is opened
                } else {
                    if (PrefsStore.getSaveHistory(context) == 0) {
                        new DataBoxes((Activity) context).history.insert(new History(1, "TEXT", nfcPayload.uriRecord.uri.toString(), "NFC", DeviceActions.now(), false));
                    }
                    intent = new Intent(context, TextScanResultActivity.class);
                    result = nfcPayload.uriRecord.uri.toString();

                    intent.putExtra("com.norlezo.app.utils:extra_result", result);
                    intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
                }
            }
        } else if (nfcPayload.wifiConfig != null) {
            if (PrefsStore.getSaveHistory(context) == 0) {
                new DataBoxes((Activity) context).history.insert(new History(1, "WIFI", ScanHelper.wifiToJson(nfcPayload.wifiConfig), "NFC", DeviceActions.now(), false));
            }

            intent = new Intent(context, WIFIResultActivity.class);
            result = ScanHelper.wifiToJson(nfcPayload.wifiConfig);

            intent.putExtra("com.norlezo.app.utils:extra_result", result);
            intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
        } else if (nfcPayload.bluetooth != null) {
            if (PrefsStore.getSaveHistory(context) == 0) {
                new DataBoxes((Activity) context).history.insert(new History(1, "Bluetooth", ScanHelper.contactToJson(nfcPayload.bluetooth), "NFC", DeviceActions.now(), false));
            }
            intent = new Intent(context, BluetoothScanResultActivity.class);
            result = ScanHelper.contactToJson(nfcPayload.bluetooth);

            intent.putExtra("com.norlezo.app.utils:extra_result", result);
            intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
        } else {
            // This branch is reached when no URI, Wi-Fi or Bluetooth record is present, so
            // textRecord and its content must be non-null here.
            if (nfcPayload.textRecord.content.startsWith("BEGIN:VCALENDAR")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "Calender", nfcPayload.textRecord.content, "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, EventScanResultActivity.class);
                result = nfcPayload.textRecord.content;

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            } else {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(1, "TEXT", nfcPayload.textRecord.content, "NFC", DeviceActions.now(), false));
                }
                intent = new Intent(context, TextScanResultActivity.class);
                result = nfcPayload.textRecord.content;

                intent.putExtra("com.norlezo.app.utils:extra_result", result);
                intent.putExtra("com.norlezo.app.utils:scan_type", "NFC");
            }
        }
        // intent is null only in the tag-ID dump case above.
        if (intent != null) {
            context.startActivity(intent);
        }


        // The rating prompt shows when the history size is a positive multiple of 10 and the
        // remind preference is not -1. It shows at 10 or 20 entries and never at 0. Entries are
        // added only while saving is on, so with saving off the count does not grow.
        int histories = new DataBoxes((Activity) context).history.getAll().size();

        if (PrefsStore.getRemindRating(context) != -1 && histories > 0 && (histories) % 10 == 0) {
            RatingDialog ratingDialog = new RatingDialog(context);
            ratingDialog.show();
        }
    }

    public static void handleScanResult(Context context, com.google.f.e.a.b_2 scanResult) {
        Intent intent;
        // Only QR_CODE content is routed by prefix, compared ignoring case. Every other format
        // goes to the product lookup below.
        if (scanResult.b.equalsIgnoreCase("QR_CODE")) {

            Log.e("MainActivity", scanResult.a);
            // A vCard must both start with BEGIN:VCARD and contain END:VCARD. Otherwise it falls
            // through to the later checks.
            if (scanResult.a.startsWith("BEGIN:VCARD") && scanResult.a.contains("END:VCARD")) {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "Contact", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }
                intent = new Intent(context, ContactScanResultActivity.class);
            } else if (scanResult.a.startsWith("SMSTO:")) {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "SMS", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }
                intent = new Intent(context, SMSScanResultActivity.class);
            } else if (scanResult.a.startsWith("tel:") || scanResult.a.startsWith("TEL:")) {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "Number", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }
                intent = new Intent(context, PhoneScanResultActivity.class);
            } else if (URLUtil.isValidUrl(scanResult.a)) {

                // This check runs before the geo, mail, WIFI and event checks, so anything URLUtil
                // accepts as a valid URL is saved and shown as a URL.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "URL", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }

                // GPageActivity opens only when getNetworkType is non-zero and the text contains
                // one of the listed host strings. Otherwise the plain URL screen opens.
                if (NetworkHelper.getNetworkType(context) != 0 && (scanResult.a.contains("https://shortlinks.example") || scanResult.a.contains("http://shortlinks.example") || scanResult.a.contains("Shortlinks.example") || scanResult.a.contains("www.shortlinks.example") || scanResult.a.contains("https://brandpages.example") || scanResult.a.contains("http://brandpages.example") || scanResult.a.contains("Brandpages.example") || scanResult.a.contains("www.brandpages.example"))) {
                    intent = new Intent(context, GPageActivity.class);
                } else {
                    intent = new Intent(context, UrlScanResultActivity.class);
                }
            } else if (scanResult.a.startsWith("GEO:") || scanResult.a.startsWith("geo:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "Geo Location", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }
                intent = new Intent(context, GeoLocationScanResultActivity.class);
            } else if (scanResult.a.startsWith("MATMSG:") || scanResult.a.startsWith("MAILTO:")) {

                // The match is case sensitive: only "MATMSG:" and "MAILTO:" count, and lowercase
                // "mailto:" ends up as text.
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "Email", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }
                intent = new Intent(context, EmailScanResultActivity.class);
            } else if (scanResult.a.startsWith("WIFI:")) {
                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "WIFI", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }
                intent = new Intent(context, WIFIResultActivity.class);
            } else if (scanResult.a.startsWith("BEGIN:VCALENDAR") || scanResult.a.startsWith("BEGIN:VEVENT")) {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "Event", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }
                intent = new Intent(context, EventScanResultActivity.class);
            } else {

                if (PrefsStore.getSaveHistory(context) == 0) {
                    new DataBoxes((Activity) context).history.insert(new History(3, "TEXT", scanResult.a, scanResult.b, DeviceActions.now(), false));
                }
                intent = new Intent(context, TextScanResultActivity.class);

            }
            // Every QR branch assigns intent, so these extras always apply. Here scan_type carries
            // the format name, where NFC results carry "NFC".
            intent.putExtra("com.norlezo.app.utils:extra_result", scanResult.a);
            intent.putExtra("com.norlezo.app.utils:scan_type", scanResult.b);
            context.startActivity(intent);
        } else {
            if (PrefsStore.getSaveHistory(context) == 0) {
                new DataBoxes((Activity) context).history.insert(new History(2, "Barcode", scanResult.a, scanResult.b, DeviceActions.now(), false));
            }
            // The dialog is created once and kept in a static field. Later scans reuse it and only
            // call show().
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(true);
            }
            progressDialog.show();

            // Uri.encode keeps the content as one path segment, e.g. "12/34" becomes "12%2F34".
            com.a.b.a_2.a_3 requestBuilder = com.a.a_2.a("https://brandpages.example/api/product-url/" + Uri.encode(scanResult.a));
            requestBuilder.a = com.a.b.e.LOW;
            requestBuilder.a().a(new g() {
                @Override
                public final void a(JSONObject response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    String url;
                    boolean status = false;
                    Intent makeScanResultIntent;
                    try {
                        // A missing or non-boolean status throws here and leaves status false, so
                        // the barcode screen opens with the raw content.
                        status = response.getBoolean("status");
                        url = response.has("url") ? response.getString("url").replace("\\", "") : "";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        url = "";
                    }
                    if (status) {
                        makeScanResultIntent = new Intent(context, GPageActivity.class);

                    } else {
                        // Without a true status the response url is discarded and the raw scanned
                        // value is shown.
                        url = scanResult.a;
                        makeScanResultIntent = new Intent(context, BarCodeScanResultActivity.class);

                    }
                    makeScanResultIntent.putExtra("com.norlezo.app.utils:extra_result", url);
                    makeScanResultIntent.putExtra("com.norlezo.app.utils:scan_type", scanResult.b);
                    context.startActivity(makeScanResultIntent);
                }

                // This callback always opens the barcode screen with the raw content and the scan
                // format.
                @Override
                public final void a() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Intent makeScanResultIntent = new Intent(context, BarCodeScanResultActivity.class);
                    makeScanResultIntent.putExtra("com.norlezo.app.utils:extra_result", scanResult.a);
                    makeScanResultIntent.putExtra("com.norlezo.app.utils:scan_type", scanResult.b);
                    context.startActivity(makeScanResultIntent);
                }
            });
        }
        // The count is taken as soon as the lookup starts, before any response arrives. The same
        // multiple-of-10 rule applies as for NFC.
        int histories = new DataBoxes((Activity) context).history.getAll().size();

        if (PrefsStore.getRemindRating(context) != -1 && histories > 0 && (histories) % 10 == 0) {
            RatingDialog ratingDialog = new RatingDialog(context);
            ratingDialog.show();
        }
    }
}
