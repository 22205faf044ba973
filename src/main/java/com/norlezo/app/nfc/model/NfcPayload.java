/*
 * Holds one nullable field per kind of tag content.
 */
package com.norlezo.app.nfc.model;

import java.io.Serializable;

/** Wrapper for payload. */
public final class NfcPayload implements Serializable {
    public MimeRecord mime;
    public UriData uri;
    public WifiConfig wifi;
    public Text text;
}
