package com.norlezo.app.nfc;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.google.common.base.Preconditions;
import com.norlezo.app.nfc.model.NfcPayload;

import java.util.Arrays;

/**
 * Holds a smart poster record: the URI record nested in it and its text label, as NfcWriter's
 * "geo" case writes them. resolve sets both uri and mime (language, label), the pair
 * ScanHelper's geo branch reads.
 */
public class SmartPosterRecord implements RecordResolver {

  final UriRecord uriRecord;
  final TextRecordParser title;

  private SmartPosterRecord(UriRecord uriRecord, TextRecordParser title) {
    this.uriRecord = Preconditions.checkNotNull(uriRecord);
    this.title = title;
  }

  /**
   * Parses a smart poster NdefRecord.
   * @throws IllegalArgumentException if it is not a smart poster holding a URI record.
   */
  public static SmartPosterRecord parse(NdefRecord record) {
    Preconditions.checkArgument(record.getTnf() == NdefRecord.TNF_WELL_KNOWN
        && Arrays.equals(record.getType(), NdefRecord.RTD_SMART_POSTER));
    NdefRecord[] records;
    try {
      records = new NdefMessage(record.getPayload()).getRecords();
    } catch (FormatException e) {
      throw new IllegalArgumentException(e);
    }
    UriRecord uri = null;
    TextRecordParser text = null;
    for (NdefRecord nested : records) {
      if (uri == null && UriRecord.canParse(nested)) {
        uri = UriRecord.parse(nested);
      } else if (text == null && TextRecordParser.isText(nested)) {
        text = TextRecordParser.parse(nested);
      }
    }
    Preconditions.checkArgument(uri != null);
    return new SmartPosterRecord(uri, text);
  }

  /**
   * Returns false only when parse throws IllegalArgumentException.
   */
  public static boolean canParse(NdefRecord record) {
    try {
      parse(record);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  @Override
  public final NfcPayload resolve(int index) {
    NfcPayload payload = uriRecord.resolve(index);
    if (title != null) {
      payload.mime = title.resolve(index).mime;
    }
    return payload;
  }
}
