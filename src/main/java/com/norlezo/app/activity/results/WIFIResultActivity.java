/*
 * Shows the Wi-Fi network details from a scan result and lets the user copy them, share them or
 * join that network. onCreate reads the raw result and the scan type from the launching Intent and
 * fills the SSID, password and type rows. NFC results are parsed as JSON and all others as "WIFI:"
 * marker text. A row whose value is missing or empty is hidden together with its divider.
 * onViewClicked later reads those same TextViews, so what is shown is what gets shared, copied or
 * joined. Joining runs on a separate thread that either re-enables a matching saved WPA network or
 * adds a new one through WifiManager.
 */
package com.norlezo.app.activity.results;

import android.content.Intent;
import android.graphics.Point;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;
import com.norlezo.app.activity.HistoryActivity;
import com.norlezo.app.activity.MainActivity;
import com.norlezo.app.activity.NFCScanningActivity;
import com.norlezo.app.activity.NfcBaseActivity;
import com.norlezo.app.format.DeviceActions;
import com.norlezo.app.format.ScanHelper;
import com.norlezo.app.format.WifiConnector;
import com.norlezo.app.nfc.model.WifiConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The base activity supplies setTypeIcon, isNfcEnabled and showMenuPopup, which this screen calls
 * without overriding them.
 */
public class WIFIResultActivity extends NfcBaseActivity {

    @BindView(R.id.txt_ssid)
    TextView txtSsid;
    @BindView(R.id.txt_password)
    TextView txtPassword;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.img_bar_code)
    ImageView imgBarCode;
    @BindView(R.id.img_nfc_scan)
    ImageView imgNfcScan;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Each row has its own divider view, and the divider is always hidden in the same step as its
     * row.
     */
    @BindView(R.id.ssid_line)
    View ssidLine;
    @BindView(R.id.ssid_row)
    TableRow ssidRow;
    @BindView(R.id.pass_line)
    View passLine;
    @BindView(R.id.pass_row)
    TableRow passRow;
    @BindView(R.id.type_line)
    View typeLine;
    @BindView(R.id.type_row)
    TableRow typeRow;
    private WifiConfig wifiResult;
    /**
     * Holds the raw scanned text: JSON when scanType is "nfc", otherwise text with "S:", "P:" and
     * "T:" markers.
     */
    private String result;
    private String scanType;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_scan_result);
        // Binding has to follow setContentView because it looks the views up in the window
        // content; a missing view makes the bind throw rather than leave a field null.
        ButterKnife.bind(this);

        // On the listed devices, requests built this way serve test ads instead of live ones.
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("C8117EBD47B194B5361CBF799B2FF35F")
                .build();
        // Every callback is empty, so ad failures are ignored and never shown to the user.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        mAdView.loadAd(adRequest);


        // Both strings and the config come from the launching Intent's extras, and the code relies
        // on those extras being present.
        result = getIntent().getExtras().getString("com.norlezo.app.utils:extra_result");
        scanType = getIntent().getExtras().getString("com.norlezo.app.utils:scan_type");
        wifiResult = (WifiConfig) getIntent().getExtras().getSerializable("com.norlezo.app.utils:extra_wifi_result");
        // The icon in imgBarCode is chosen from scanType by the base activity.
        setTypeIcon(scanType, imgBarCode);
        // The match ignores case, so both "NFC" and "nfc" take the JSON path, and any other value
        // is treated as marker text.
        if (scanType.equalsIgnoreCase("nfc")) {
            try {
                JSONObject wifiData = new JSONObject(result);

                // has() is checked first because getString throws JSONException for a missing key,
                // and an empty value hides the row just as a missing key does. For example,
                // {"ssid":"Home","type":"WPA"} shows the SSID and type rows and hides the password
                // row.
                if (!wifiData.has("ssid") || TextUtils.isEmpty(wifiData.getString("ssid"))) {
                    ssidLine.setVisibility(View.GONE);
                    ssidRow.setVisibility(View.GONE);
                } else {
                    txtSsid.setText(wifiData.getString("ssid"));
                }
                if (!wifiData.has("key") || TextUtils.isEmpty(wifiData.getString("key"))) {
                    passLine.setVisibility(View.GONE);
                    passRow.setVisibility(View.GONE);
                } else {
                    txtPassword.setText(wifiData.getString("key"));
                }
                if (!wifiData.has("type") || TextUtils.isEmpty(wifiData.getString("type"))) {
                    typeLine.setVisibility(View.GONE);
                    typeRow.setVisibility(View.GONE);
                } else {
                    txtType.setText(wifiData.getString("type"));
                }
            } catch (JSONException e) {
                // If result is not valid JSON, nothing is changed, and the rows stay visible with
                // the text set in the layout.
                e.printStackTrace();
            }
        } else {
            // Text that begins with the type uses ";S:" to end the type and ";P:" to end the SSID.
            // Everything else goes to the second branch, which expects the SSID first.
            if (result.startsWith("WIFI:T")) {
                try {
                    // field keeps its start marker in the value it returns, so replace removes it.
                    // For "WIFI:T:WPA;S:Home;P:secret;;" this gives "S:Home" → "Home", "P:secret"
                    // → "secret" and "T:WPA" → "WPA".
                    if (TextUtils.isEmpty(field(result, "S:", ";P:").replace("S:", ""))) {
                        ssidLine.setVisibility(View.GONE);
                        ssidRow.setVisibility(View.GONE);
                    } else {
                        txtSsid.setText(field(result, "S:", ";P:").replace("S:", ""));
                    }
                    // If ";;" is missing, field stops at the first ';' after "P:".
                    if (TextUtils.isEmpty(field(result, "P:", ";;").replace("P:", ""))) {
                        passLine.setVisibility(View.GONE);
                        passRow.setVisibility(View.GONE);
                    } else {
                        txtPassword.setText(field(result, "P:", ";;").replace("P:", ""));
                    }
                    if (TextUtils.isEmpty(field(result, "T:", ";S:").replace("T:", ""))) {
                        typeLine.setVisibility(View.GONE);
                        typeRow.setVisibility(View.GONE);
                    } else {
                        txtType.setText(field(result, "T:", ";S:").replace("T:", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // For "WIFI:S:Home;T:WPA;P:secret;;" the SSID ends at ";T:" and the type ends
                    // at ";P:", which yields "Home", "secret" and "WPA".
                    if (TextUtils.isEmpty(field(result, "S:", ";T:").replace("S:", ""))) {
                        ssidLine.setVisibility(View.GONE);
                        ssidRow.setVisibility(View.GONE);
                    } else {
                        txtSsid.setText(field(result, "S:", ";T:").replace("S:", ""));
                    }
                    if (TextUtils.isEmpty(field(result, "P:", ";;").replace("P:", ""))) {
                        passLine.setVisibility(View.GONE);
                        passRow.setVisibility(View.GONE);
                    } else {
                        txtPassword.setText(field(result, "P:", ";;").replace("P:", ""));
                    }
                    if (TextUtils.isEmpty(field(result, "T:", ";P:").replace("T:", ""))) {
                        typeLine.setVisibility(View.GONE);
                        typeRow.setVisibility(View.GONE);
                    } else {
                        txtType.setText(field(result, "T:", ";P:").replace("T:", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The field from its marker up to end, or up to the next ';' when end is missing, as for the
     * type in "WIFI:S:Cafe;T:nopass;;"; "" when the marker is missing, as for the password there.
     */
    private static String field(String text, String start, String end) {
        // Only the first occurrence of the marker counts, and the value returned begins with the
        // marker itself.
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        // The search for the end starts at the marker, so an earlier match of the end text is
        // skipped.
        int to = text.indexOf(end, from);
        if (to < 0) {
            to = text.indexOf(';', from);
        }
        // With neither the end nor a ';' after the marker, the field runs to the end of the text.
        // For example, field("WIFI:T:WEP;S:Lab", "S:", ";P:") returns "S:Lab".
        return text.substring(from, to < 0 ? text.length() : to);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the NFC icon follows any change to the NFC setting made
        // while the user was on another screen.
        if (isNfcEnabled()) {
            imgNfcScan.setImageResource(R.drawable.nfc_active);
        } else {
            imgNfcScan.setImageResource(R.drawable.wifi_white);
        }
    }

    /**
     * One handler serves ten views and tells them apart by id. It is reached through the debounced
     * click listeners set by the view binding.
     */
    @OnClick({R.id.btn_copy, R.id.btn_open, R.id.btn_share, R.id.txt_password, R.id.img_logo, R.id.img_back, R.id.img_drawer, R.id.lyr_scan_code, R.id.lyr_nfc, R.id.lyr_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The text is built from the TextViews, so a hidden row still adds its label and
                // whatever text its view holds.
                DeviceActions.shareText(WIFIResultActivity.this, "SSID:" + txtSsid.getText().toString() + "\nPASSWORD:" + txtPassword.getText().toString() + "\nTYPE:" + txtType.getText().toString() + "\n");
                break;
            case R.id.btn_copy:
            case R.id.txt_password:
                // A tap on the copy button or on the password itself copies the password. An empty
                // password copies nothing and gives no feedback.
                if (txtPassword.getText().toString().length() > 0)
                    DeviceActions.copyToClipboard(WIFIResultActivity.this, txtPassword.getText().toString());
                break;
            case R.id.btn_open:
                // The Wi-Fi calls run off the main thread. The toast appears right after start(),
                // before any connection attempt, and nothing reports whether the connection
                // worked.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WifiConnector wifiConnector = new WifiConnector(WIFIResultActivity.this, new WifiConnector.WifiStateListener() {

                        });
                        // An empty password text leads to an open-network configuration further
                        // down.
                        String ssid = txtSsid.getText().toString();
                        String key = txtPassword.getText().toString();
                        Log.d(WifiConnector.TAG, "connectToWiFi() called with: securityType = [1], ssid = [" + ssid + "], key = [***]");
                        // WifiInfo.getSSID returns the name wrapped in double quotes when it
                        // decodes as UTF-8. So the name is compared in the WifiConnector.quote
                        // form, the same form used for saved SSIDs and keys below.
                        String currentSsid = wifiConnector.wifiManager.getConnectionInfo().getSSID();
                        Log.d(WifiConnector.TAG, "Current Ssid " + currentSsid);
                        // It returns early only when the supplicant state maps to CONNECTED and
                        // the names match. Any other state, such as a connection that is still in
                        // progress, continues to the steps below.
                        if (WifiInfo.getDetailedStateOf(wifiConnector.wifiManager.getConnectionInfo().getSupplicantState())
                                == NetworkInfo.DetailedState.CONNECTED && currentSsid.equals(WifiConnector.quote(ssid))) {
                            Log.d(WifiConnector.TAG, "Already connected");
                            wifiConnector.wifiManager.getConnectionInfo();
                            return;
                        }
                        // Look for a saved WPA network with the same SSID and key, tracking the highest priority
                        WifiConfiguration configuration = null;
                        // Starting at 0 means the priority assigned below is at least 1, even when
                        // every saved priority is zero or negative.
                        int maxPriority = 0;
                        List<WifiConfiguration> configuredNetworks = wifiConnector.wifiManager.getConfiguredNetworks();
                        if (configuredNetworks != null) {
                            for (WifiConfiguration saved : configuredNetworks) {
                                // The maximum is taken over all saved networks, not only matching
                                // ones, so the chosen network ends up outranking all of them.
                                if (saved.priority > maxPriority) {
                                    maxPriority = saved.priority;
                                }
                                // An entry matches only if it uses WPA_PSK and its stored key
                                // equals the quoted key. Saved open networks never match here, and
                                // when several entries match, the last one wins.
                                if (saved.SSID.equals(WifiConnector.quote(ssid))
                                        && saved.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
                                    Log.d(WifiConnector.TAG, "Saved preshared key is " + (saved.preSharedKey != null ? "set" : "null"));
                                    if (saved.preSharedKey != null && saved.preSharedKey.equals(WifiConnector.quote(key))) {
                                        configuration = saved;
                                    }
                                }
                            }
                        }
                        if (configuration != null) {
                            // For example, saved priorities of 2 and 5 give the reused network
                            // priority 6.
                            configuration.priority = maxPriority + 1;
                            wifiConnector.wifiManager.updateNetwork(configuration);
                            // Passing true asks the system to connect to this network instead of
                            // the others.
                            wifiConnector.wifiManager.enableNetwork(configuration.networkId, true);
                            wifiConnector.wifiManager.reconnect();
                            Log.d(WifiConnector.TAG, "Connection exists in past, enabling and connecting priority = " + maxPriority);
                            return;
                        }
                        WifiConfiguration newConfig = new WifiConfiguration();
                        newConfig.SSID = WifiConnector.quote(ssid);
                        newConfig.priority = maxPriority + 1;
                        newConfig.status = WifiConfiguration.Status.ENABLED;
                        // WifiConfiguration reads a double-quoted preSharedKey as a passphrase and
                        // an unquoted one as a hex key. An open network, with no key, has neither.
                        newConfig.preSharedKey = key.isEmpty() ? null : WifiConnector.quote(key);
                        // An empty key selects KeyMgmt.NONE, but the cipher and protocol sets
                        // below are still filled in.
                        newConfig.allowedKeyManagement.set(key.isEmpty() ? WifiConfiguration.KeyMgmt.NONE : WifiConfiguration.KeyMgmt.WPA_PSK);
                        // Allowing both TKIP and CCMP, together with both the RSN and WPA
                        // protocols, lets the configuration join either a WPA or a WPA2 access
                        // point.
                        newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                        newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                        newConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                        newConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                        newConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                        newConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                        Log.d(WifiConnector.TAG, "Attempting new wifi connection, setting priority number to, connecting " + newConfig.priority);
                        // The id returned by addNetwork is the one enabled on the next line.
                        int networkId = wifiConnector.wifiManager.addNetwork(newConfig);
                        wifiConnector.wifiManager.enableNetwork(networkId, true);
                        wifiConnector.wifiManager.reconnect();
                    }
                }).start();

                Toast.makeText(WIFIResultActivity.this, R.string.requesting_wifi, Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_back:
                // Behaves the same as the system Back button.
                onBackPressed();
                break;
            case R.id.img_drawer:
                // Passes the screen position of the drawer icon's top-left corner to
                // showMenuPopup.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(this, point);
                break;
            case R.id.img_logo:
                // Calling finish takes this screen off the back stack, so Back from the main
                // screen does not come back here.
                finish();
                startActivity(new Intent(WIFIResultActivity.this, MainActivity.class));
                break;
            case R.id.lyr_scan_code:
                // This screen stays on the back stack while the new scan starts.
                ScanHelper.startScan(WIFIResultActivity.this);
                break;
            case R.id.lyr_history:
                startActivity(new Intent(WIFIResultActivity.this, HistoryActivity.class));
                break;
            case R.id.lyr_nfc:
                startActivity(new Intent(WIFIResultActivity.this, NFCScanningActivity.class));
                break;
        }
    }
}
