/*
 * Reads WiFi settings from an NFC message into a WifiConfig. parse scans records of one MIME type,
 * whose payload is a run of attributes: a 2-byte id, a 2-byte length, then the value. On reaching
 * id 0x100e, parse hands that nested block to parseWifiAttributes and stops. That method writes
 * the SSID, key and auth type into the static config that parse created at the start, so it must
 * run only after parse has set it.
 */
package com.norlezo.app.nfc.wifi;

import android.net.wifi.WifiConfiguration;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.util.Log;

import com.norlezo.app.nfc.model.WifiConfig;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Used to get wifi config from nfc message.
 */
public final class WifiTokenParser {

    /**
     * Shared by both methods and replaced at the start of each parse call. Results of an earlier
     * call are lost once parse runs again.
     */
    private static WifiConfig config;

    /**
     * Reads attributes from the current position up to dataLength bytes further. It fills both a
     * WifiConfiguration and the shared config.
     */
    private static WifiConfiguration parseWifiAttributes(ByteBuffer buf, int dataLength) {
        int startPos = buf.position();
        WifiConfiguration configuration = new WifiConfiguration();
        while (buf.position() < startPos + dataLength) {
            short attrId = buf.getShort();
            // Masking makes the length unsigned, so a stored short of -1 gives 65535 instead of a
            // negative length.
            int attrLength = (buf.getShort() & 0xffff);
            // Rejects an attribute whose value would run past the end of the block.
            if (buf.position() + attrLength > startPos + dataLength) {
                return null;
            }
            switch (attrId) {
                case 0x1045:
                    byte[] ssidBytes = new byte[attrLength];
                    buf.get(ssidBytes);
                    // The Android object gets the SSID in quotes, and config gets the raw text.
                    // Both are decoded with the platform default charset.
                    configuration.SSID = "\"" + new String(ssidBytes) + "\"";
                    Log.e("SSID: ", new String(ssidBytes));
                    config.ssid =  new String(ssidBytes);
                    break;
                case 0x1003:
                    if (attrLength != 2) {
                        return null;
                    }
                    // Values other than 1, 2, 32, 8 and 16 match no case and leave authType unset.
                    int authType = buf.getShort();
                    switch (authType) {
                        case 1:
                            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                            Log.e("authType: ", "NONE");
                            config.authType = "OPEN";
                            break;
                        case 2:
                        case 32:
                            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                            Log.e("authType: ", "WPA_PSK");
                            config.authType = "WPA_PSK";
                            break;
                        case 8:
                        case 16:
                            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                            Log.e("authType: ", "WPA_EAP");
                            config.authType = "WPA_EAP";
                    }
                    break;
                case 0x1027:
                    // Keys longer than 64 bytes are rejected. A zero-length key consumes no bytes
                    // and leaves the key unset.
                    if (attrLength > 64) {
                        return null;
                    }
                    byte[] networkKey = new byte[attrLength];
                    buf.get(networkKey);
                    if (attrLength > 0) {
                        configuration.preSharedKey = "\"" + new String(networkKey) + "\"";
                        config.preSharedKey =  new String(networkKey);
                    }
                    break;
                // Casting to Buffer calls Buffer.position(int), which exists on every Java
                // version, rather than the ByteBuffer override.
                default:
                    ((Buffer) buf).position(buf.position() + attrLength);
            }
        }
        if (configuration.SSID != null) {
            if (configuration.preSharedKey != null) {
                return null;
            }
            return configuration;
        }
        return null;
    }

    /**
     * Never returns null. If no matching record or attribute is found, the returned WifiConfig has
     * all fields null. Truncated data raises BufferUnderflowException, or IllegalArgumentException
     * when a skipped attribute runs past the end; both are caught, so fields set before that point
     * are still returned.
     */
    public static WifiConfig parse(NdefMessage data) {
        // Reset first, so fields from a previous message never carry over.
        config = new WifiConfig();
        try {
            // The label lets the inner switch leave both loops after the first nested block, even
            // when later records remain.
            records:
            for (NdefRecord record : data.getRecords()) {
                // The type bytes are decoded with the default charset and compared to the MIME
                // string exactly.
                if ((new String(record.getType())).equals("application/vnd.wfa.wsc")) {
                    ByteBuffer buffer = ByteBuffer.wrap(record.getPayload());
                    while (buffer.hasRemaining()) {
                        short id = buffer.getShort();
                        // Masked to unsigned, as in parseWifiAttributes.
                        int length = (buffer.getShort() & 0xffff);
                        switch (id) {
                            case 0x100e:
                                // The buffer position after this call does not matter, because the
                                // labelled break ends all scanning.
                                parseWifiAttributes(buffer, length);
                                break records;
                            default:
                                // Skip attribute
                                ((Buffer) buffer).position(buffer.position() + length);
                        }
                    }
                }
            }
        } catch (BufferUnderflowException | IllegalArgumentException e) {
        }
        // May hold only the fields set before a parse error or before the nested block ended.
        return config;
    }
}
