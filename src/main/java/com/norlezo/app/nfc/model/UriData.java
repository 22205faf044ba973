package com.norlezo.app.nfc.model;

import java.io.Serializable;

/** A URI read from a tag. */
public final class UriData implements Serializable {
    /** The url. */
    public String uri;
}
