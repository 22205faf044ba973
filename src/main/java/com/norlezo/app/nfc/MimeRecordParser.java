package com.norlezo.app.nfc;

import android.nfc.NdefRecord;

import com.google.common.base.Preconditions;
import com.norlezo.app.nfc.model.MimeRecord;
import com.norlezo.app.nfc.model.NfcPayload;

import java.nio.charset.Charset;

/**
 * Holds a MIME media record. resolve reports the MIME type as mimeType and the payload text as
 * data. Wi-Fi, Bluetooth OOB and vCard records are left to the fallback in NdefParser.
 */
public class MimeRecordParser implements RecordResolver {

  final String mimeType;
  final String data;

  private MimeRecordParser(String mimeType, String data) {
    this.mimeType = Preconditions.checkNotNull(mimeType);
    this.data = Preconditions.checkNotNull(data);
  }

  /**
   * Parses an NDEF record.
   *
   * @throws IllegalArgumentException if the given NDEF record is not a MIME record this parser
   *     claims
   */
  public static MimeRecordParser parse(NdefRecord ndefRecord) {
    Preconditions.checkArgument(ndefRecord.getTnf() == NdefRecord.TNF_MIME_MEDIA);
    // Compared the same way as in NdefParser's fallback, so whatever is refused here reaches it.
    String type = new String(ndefRecord.getType());
    Preconditions.checkArgument(!type.equals("application/vnd.wfa.wsc"));
    Preconditions.checkArgument(!type.equals("application/vnd.bluetooth.ep.oob"));
    Preconditions.checkArgument(!type.equalsIgnoreCase("text/vcard"));
    return new MimeRecordParser(type, new String(ndefRecord.getPayload(), Charset.forName("UTF-8")));
  }

  /**
   * Returns false only when parse throws IllegalArgumentException.
   */
  public static boolean canParse(NdefRecord ndefRecord) {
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
    mimeRecord.mimeType = this.mimeType;
    mimeRecord.data = this.data;
    nfcPayload.mime = mimeRecord;
    return nfcPayload;
  }
}
