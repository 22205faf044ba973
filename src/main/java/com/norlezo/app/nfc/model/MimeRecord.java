/*
 * Holds a MIME type string and its data as serializable text.
 */
package com.norlezo.app.nfc.model;

import java.io.Serializable;

public final class MimeRecord implements Serializable {
    public String mimeType;

    public String data;

}
