/*
 * Holds a WifiManager and a listener, builds an IntentFilter for Wi-Fi state, signal-strength and
 * scan-result broadcasts, and switches Wi-Fi on at construction if it is off.
 */
package com.norlezo.app.format;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public class WifiConnector {

    public static final String TAG = "e";
    /**
     * quote wraps its argument in double quotes, so this constant holds the placeholder inside
     * quotes.
     */
    public static final String UNKNOWN_SSID = quote("<unknown ssid>");

    public WifiManager wifiManager;
    private WifiStateListener listener;
    private IntentFilter intentFilter;
    private Context context;

    public interface WifiStateListener {
    }

    public static String quote(String str) {
        return "\"" + str + "\"";
    }

    /**
     * The context must supply the "wifi" system service. Enabling is requested only when
     * isWifiEnabled returns false, and the filter is stored without being registered here.
     */
    public WifiConnector(Context context, WifiStateListener listener) {
        this.context = context;
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        this.intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
        this.intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
        this.intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
        this.wifiManager = (WifiManager) context.getSystemService("wifi");
        this.listener = listener;
        if (!this.wifiManager.isWifiEnabled()) {
            this.wifiManager.setWifiEnabled(true);
        }
    }


}
