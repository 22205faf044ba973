package com.norlezo.app.nfc;

/**
 * Intent extra keys read with a tag intent.
 */
public final class NfcExtras {

  /**
   * Int extra naming the NTAG model of the tag; ModTagActivity maps 1 and 2 to 168 bytes, 3 to
   * 180, 4 to 540, 5 and 7 to 924.
   */
  public static final String NTAG_TYPE = "com.norlezo.app.nfc.extra.NTAG_TYPE";

  private NfcExtras() {
  }
}
