package com.norlezo.app.nfc.model;

import java.io.Serializable;

/** A WiFi network read from a tag. */
public final class WifiConfig implements Serializable {
    /** The SSID. */
    public String ssid;
    /** Pre-shared key. */
    public String preSharedKey;
    /** The security type. */
    public String authType;
}
