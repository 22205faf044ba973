package com.norlezo.app.nfc;

import com.norlezo.app.nfc.model.NfcPayload;

/**
 * Turns one NDEF record into an NfcPayload. index is the record's position within its message.
 */
public interface RecordResolver {

  /**
   * Resolves the record at the given index into a payload.
   */
  NfcPayload resolve(int index);
}
