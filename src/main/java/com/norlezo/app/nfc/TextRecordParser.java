package com.norlezo.app.nfc;

import android.nfc.NdefRecord;

import com.google.common.base.Preconditions;
import com.norlezo.app.nfc.model.MimeRecord;
import com.norlezo.app.nfc.model.NfcPayload;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Holds a decoded text record. resolve reports the language as mimeType and the text as data.
 */
public class TextRecordParser implements RecordResolver {

  final String language;
  final String text;

  private TextRecordParser(String language, String text) {
    this.language = Preconditions.checkNotNull(language);
    this.text = Preconditions.checkNotNull(text);
  }

  /**
   * Parses an NDEF record.
   *
   * @throws IllegalArgumentException if the given NDEF record is invalid as a text record
   */
  public static TextRecordParser parse(NdefRecord ndefRecord) {
    Preconditions.checkArgument(ndefRecord.getTnf() == NdefRecord.TNF_WELL_KNOWN);
    Preconditions.checkArgument(Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT));
    try {
      byte[] payload = ndefRecord.getPayload();
      if (payload == null || payload.length == 0) {
        throw new IllegalArgumentException("Text record has no status byte");
      }

      // payload[0] contains the status byte of the text record.
      //
      // bit7 is the Text Encoding Field.
      //
      // if (Bit_7 == 0): The text is encoded in UTF-8 if (Bit_7 == 1):
      // The text is encoded in UTF-16
      String textEncoding = ((payload[0] & 0200) == 0) ? "UTF-8" : "UTF-16";

      // Bits 5 to 0 are the length of the IANA language code.
      int languageCodeLength = payload[0] & 0077;
      // Guards the reads below: with a 3-byte payload, a language length of 5 would read past the
      // end.
      if (languageCodeLength > payload.length - 1) {
        throw new IllegalArgumentException("Language code length exceeds text record payload");
      }
      String languageCode = new String(payload, 1, languageCodeLength, "US-ASCII");
      // The text runs from just after the language code to the end. E.g. the payload 0x02 'e' 'n'
      // 'h' 'i' gives language "en" and text "hi".
      String text =
          new String(
              payload,
              languageCodeLength + 1,
              payload.length - languageCodeLength - 1,
              textEncoding);

      return new TextRecordParser(languageCode, text);
    } catch (UnsupportedEncodingException e) {
      // Rethrown as IllegalArgumentException, the one exception type that isText catches.
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Returns false only when parse throws IllegalArgumentException. Any other exception propagates
   * to the caller.
   */
  public static boolean isText(NdefRecord ndefRecord) {
    try {
      parse(ndefRecord);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  @Override
  public final NfcPayload resolve(int index) {
    NfcPayload nfcPayload = new NfcPayload();
    MimeRecord mimeRecord = new MimeRecord();
    mimeRecord.mimeType = this.language;
    mimeRecord.data = this.text;
    nfcPayload.mime = mimeRecord;
    return nfcPayload;
  }
}
