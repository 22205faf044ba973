/*
 * Maps each record of an NDEF message to a RecordResolver by trying the URI, text, smart poster
 * and MIME parsers, with an inline fallback for Wi-Fi, Bluetooth and raw payloads. parse stores
 * the context in a static field and hands the records on to parseRecords. The fallback only reads
 * that field later, when resolve runs, so a newer parse call changes the context an older resolver
 * uses.
 */
package com.norlezo.app.nfc;

import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.norlezo.app.nfc.model.NfcPayload;
import com.norlezo.app.nfc.model.UriData;
import com.norlezo.app.nfc.wifi.BluetoothOobParser;
import com.norlezo.app.nfc.wifi.WifiTokenParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the records of an NDEF message into resolvers.
 */
public final class NdefParser {
  static Context appContext;

  /**
   * Parses an NDEF message.
   */
  public static List<RecordResolver> parse(final Context context, final NdefMessage ndefMessage) {
    appContext = context;
    return parseRecords(ndefMessage.getRecords(), ndefMessage);
  }

  /**
   * Returns one resolver per record in record order, so resolver i belongs to record i. The checks
   * run URI first, then text, then smart poster, then MIME, with the fallback last.
   */
  public static List<RecordResolver> parseRecords(final NdefRecord[] ndefRecords, final NdefMessage ndefMessage) {
    List<RecordResolver> result =
            new ArrayList<RecordResolver>();

    for (final NdefRecord ndefRecord : ndefRecords) {
      RecordResolver record;

      if (UriRecord.canParse(ndefRecord)) {
        record = UriRecord.parse(ndefRecord);
      }

      else if (TextRecordParser.isText(ndefRecord)) {
        record = TextRecordParser.parse(ndefRecord);
      }

      else if (SmartPosterRecord.canParse(ndefRecord)) {
        record = SmartPosterRecord.parse(ndefRecord);
      }

      else if (MimeRecordParser.canParse(ndefRecord)) {
        record = MimeRecordParser.parse(ndefRecord);
      }

      else {
        record = new RecordResolver() {
          @Override
          public final NfcPayload resolve(int index) {
            NfcPayload nfcPayload = new NfcPayload();
            // The record is looked up in the captured message rather than taken from the loop, so
            // the index passed to resolve must be the record's position in ndefMessage.
            NdefRecord ndefRecord = ndefMessage.getRecords()[index];
            // The type bytes are decoded with the platform default charset and compared exactly; a
            // Wi-Fi token record fills only the wifi field.
            if (new String(ndefRecord.getType()).equals("application/vnd.wfa.wsc")){
              nfcPayload.wifi = WifiTokenParser.parse(new NdefMessage(ndefRecord));
              return nfcPayload;
            }

            if (new String(ndefRecord.getType()).equals("nokia.com:bt") ||
                new String(ndefRecord.getType()).equals("application/vnd.bluetooth.ep.oob")){
              nfcPayload.text = new BluetoothOobParser(appContext).parse(ndefMessage, index);
              return nfcPayload;
            }

            // Any other record type ends here: its whole payload, decoded with the default
            // charset, is stored as the URI string.
            UriData uriData = new UriData();
            uriData.uri = new String(ndefRecord.getPayload());
            nfcPayload.uri = uriData;
            return nfcPayload;
          }
        };

      }

      result.add(record);
    }

    return result;
  }
}
