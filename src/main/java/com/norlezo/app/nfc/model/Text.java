/*
 * Holds a text string and its locale, both serializable.
 */
package com.norlezo.app.nfc.model;

import java.io.Serializable;

public final class Text implements Serializable {
    public String text;

    public String locale;

}
