/*
 * Builds NDEF messages from app data and writes them to tags. buildMessage picks a record layout
 * by action type, using private helpers that encode Wi-Fi credentials, Bluetooth out-of-band
 * blocks and MAC addresses into bytes, while buildTextMessage builds a plain text record. writeTag
 * then puts a message on a tag and reports the outcome as a small int code. The instance side only
 * keeps the activity and the NFC adapter: ensureNfcEnabled fetches the adapter and stopForeground
 * uses it, so stopForeground does nothing until ensureNfcEnabled has found one.
 */
package com.norlezo.app.nfc;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.ParcelUuid;

import com.norlezo.app.models.ResultFields;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcWriter  {

  private NfcAdapter nfcAdapter;
  private Activity activity;

  public NfcWriter(Activity activity) {
    this.activity = activity;
  }

  /**
   * Returns 1 after a write, 2 when the message is larger than the tag's NDEF capacity, and 0 for
   * a null tag, a tag with neither Ndef nor NdefFormatable support, or any exception while
   * connecting, writing or formatting.
   */
  public static int writeTag(final Tag tag, final NdefMessage message) {

    int SUCCESS = 1;
    int OVER = 2;
    int EMPTY = 0;
    if (tag != null) {
      try {
        final Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
          // Checked before connecting, so an oversized message never touches the tag; for example,
          // a 200-byte message on a 137-byte tag returns 2.
          if (message.getByteArrayLength() > ndef.getMaxSize()) {
            return OVER;
          }
          ndef.connect();
          // Closed even when the write fails, so that the next tap can connect again.
          try {
            ndef.writeNdefMessage(message);
          } finally {
            ndef.close();
          }
          return SUCCESS;
        } else {
          // A tag without NDEF that can be formatted is formatted with the message as its first
          // content; no size check runs on this path, so a failure shows up as an exception and
          // the code 0.
          final NdefFormatable nForm = NdefFormatable.get(tag);
          if (nForm != null) {
            nForm.connect();
            try {
              nForm.format(message);
            } finally {
              nForm.close();
            }
            return SUCCESS;

          }
        }

      } catch (Exception e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
    return EMPTY;
  }

  /**
   * actionType selects the record layout. It returns null when the JSON input for app, wifi,
   * bluetooth or profile cannot be read or lacks a key.
   */
  public static NdefMessage buildMessage(Object input, String actionType) {
    final NdefRecord[] recs;
    switch (actionType) {
      case "geo":
        // With ResultFields, the URI is built as "geo:" + latitude + "," + longitude and paired with a
        // text label. Both are nested inside one Smart Poster record.
        if (input instanceof ResultFields){
          recs = new NdefRecord[]{
              NdefRecord.createUri("geo:" + ((ResultFields)input).latitude + "," + ((ResultFields)input).longitude),
              NdefRecord.createTextRecord("en", ((ResultFields)input).label),
          };
          NdefMessage msg = new NdefMessage(recs);
          byte[] data = msg.toByteArray();
          NdefRecord rec = new NdefRecord(NdefRecord.TNF_WELL_KNOWN,
              NdefRecord.RTD_SMART_POSTER, null, data);
          return new NdefMessage(rec);
        }
        // Without ResultFields the geo case writes a single URI record from input.toString(), with
        // no label.
        recs =
            new NdefRecord[] {
                NdefRecord.createUri(
                        input.toString())
            };
        break;
      case "sms":
        // sms always casts input to ResultFields, so any other input throws ClassCastException;
        // extra becomes the number and label the body, so extra 555 and label hi give
        // sms:555?body=hi.
        recs =
            new NdefRecord[] {
                NdefRecord.createUri("sms:" +
                        ((ResultFields) input).extra + "?body=" + ((ResultFields) input).label),
            };
        break;
      case "app":
        if (input instanceof JSONObject) {
          try {
            // The object is reparsed from its string form; both the android and ios keys must be
            // present, or the JSONException is printed and null is returned.
            JSONObject json = new JSONObject(String.valueOf(input));
            return new NdefMessage(new NdefRecord[]{
                NdefRecord.createApplicationRecord(json.getString("android")),
                NdefRecord.createApplicationRecord(json.getString("ios"))
            });
          } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
          }
          return null;
        }
        // Input that is not a JSONObject is taken as a single package name.
        recs =
            new NdefRecord[] {
                    NdefRecord.createApplicationRecord(
                        input.toString())
            };
        break;
      case "wifi":
        try {
          JSONObject jsonObject = new JSONObject(String.valueOf(input));
          // ssid, pass and encrypt are all required; a missing key returns null below.
          byte[] bytes = buildWifiCredential(jsonObject.getString("ssid"), jsonObject.getString("pass"), jsonObject.getString("encrypt"));
          NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA,
              "application/vnd.wfa.wsc".getBytes(Charset.forName("US-ASCII")),
              new byte[0], bytes);
          return new NdefMessage(new NdefRecord[]{record});
        } catch (JSONException e) {
          ThrowableExtension.printStackTrace(e);
        }
        return null;
      case "bluetooth":
        String device = "";
        String mac = "";
        try {
          JSONObject jsonObject = new JSONObject(String.valueOf(input));
          device = jsonObject.getString("device");
          mac = jsonObject.getString("mac");
        } catch (JSONException e) {
          ThrowableExtension.printStackTrace(e);
          return null;
        }
        // Parsed after the JSON block, so a non-hex octet throws NumberFormatException here,
        // outside the JSONException catch above.
        final byte[] macBytes = toMacBytes(mac);
        // A fresh random UUID is made on every call, so two messages for the same device differ in
        // their service bytes.
        ParcelUuid[] uuids = { ParcelUuid.fromString(UUID.randomUUID().toString()) };
        byte[] mime = "application/vnd.bluetooth.ep.oob".getBytes();
        byte[] data = buildBluetoothOob(device, macBytes, uuids);

        NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, mime, new byte[0], data);
        return new NdefMessage(new NdefRecord[] {record });
      case "profile":
        try {
          JSONObject jsonObject = new JSONObject(input.toString());
          // The value is discarded, but the call still throws when address is missing, so the key
          // must be present for a vCard to be built.
          jsonObject.getString("address");
          final String vcard = "BEGIN:VCARD\n" +
              "FN:"+ jsonObject.getString("name") +
              "\nORG:"+jsonObject.getString("company")+"" +
              "\nEMAIL:"+jsonObject.getString("email")+
              "\nTITLE:"+jsonObject.getString("title")+
              "\nTEL;WORK:"+jsonObject.getString("phone")+"" +
              "\nTEL;WORK;FAX:"+jsonObject.getString("fax")+"" +
              "\nADR;WORK;CHARSET=utf-8:;;" + jsonObject.getString("street") +
              ";" + jsonObject.getString("city") + ";" + jsonObject.getString("state") +";" +
                  jsonObject.getString("country")+
              "\nURL;WORK;CHARSET=utf-8:"+jsonObject.getString("website")+
              "\nBDAY:"+jsonObject.getString("birthday")+
              "\nNOTE;CHARSET=utf-8:" + jsonObject.getString("note") +
                "\nVERSION:2.1\nEND:VCARD";
          // UTF-8, as the vCard's CHARSET parameters declare.
          // The payload is the vCard text alone.
          byte[] payload = vcard.getBytes(Charset.forName("UTF-8"));
          NdefRecord rec = new NdefRecord(NdefRecord.TNF_MIME_MEDIA,
              "text/vcard".getBytes(), new byte[0],
              payload);
          return new NdefMessage(new NdefRecord[]{rec});
        } catch (JSONException e) {
          ThrowableExtension.printStackTrace(e);
        }
        return null;
      // Pairs the task text with an application record for com.norlezo.app, so reading the tag
      // opens this app.
      case "tasks":
        recs =
            new NdefRecord[] {
              NdefRecord.createMime("type/core", input.toString().getBytes(Charset.forName("US-ASCII"))),
              NdefRecord.createApplicationRecord("com.norlezo.app")
            };
        return new NdefMessage(recs);
      default:
        recs =
            new NdefRecord[] {
                NdefRecord.createUri(actionType + input.toString())
            };
        break;
    }
    return new NdefMessage(recs);
  }

  public static NdefMessage buildTextMessage(String content) {
    try {
      byte[] lang =
          Locale.getDefault().getLanguage().getBytes("UTF-8");
      byte[] text = content.getBytes("UTF-8");
      int langSize = lang.length;
      int textSize = text.length;
      ByteArrayOutputStream payload =
          new ByteArrayOutputStream(1 + langSize + textSize);
      // The status byte keeps bit 7 clear, which TextRecordParser reads as UTF-8, and holds the
      // language code length masked to its low five bits; for en it is 0x02, followed by the bytes
      // e and n and then the text bytes.
      payload.write(langSize & 0x1F);
      payload.write(lang, 0, langSize);
      payload.write(text, 0, textSize);
      NdefRecord record =
          new NdefRecord(
              NdefRecord.TNF_WELL_KNOWN,
              NdefRecord.RTD_TEXT,
              new byte[0],
              payload.toByteArray());
      return new NdefMessage(new NdefRecord[] {record});
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
    // Reached only when encoding or building the record threw.
    return null;
  }

  private static byte[] buildWifiCredential(String ssid, String pass, String enc) {
    // Lengths are counted in platform default charset bytes, the same encoding used when the bytes
    // are written below.
    short ssidLen = (short)ssid.getBytes().length;
    int encryption = 1;
    // Unknown values keep encryption at 1, which also sets authentication type 1 below; TKIP, AES
    // and WEP set authentication type 2.
    switch (enc) {
      case "TKIP":
        encryption = 0x0004;
        break;
      case "AES":
        encryption = 0x0008;
        break;
      case "WEP":
        encryption = 0x0002;
    }
    short passwordLen = 0;
    passwordLen = (short)pass.getBytes().length;
    // Six 0xFF bytes fill the MAC address attribute.
    byte[] mac = new byte[6];
    for (int i = 0; i < mac.length; i++)
      mac[i] = (byte) 0xFF;
    // The fixed bytes: the credential, SSID and key headers (4 each), the authentication and
    // encryption types (6 each) and the MAC address (10).
    final int CAPACITY = 34;
    final int MTYPE_SSID = 0x1045;
    final int MTYPE_AUTHENTICATION_TYPE = 0x1003;
    final int MTYPE_ENCRYPTION_TYPE = 0x100f;
    final int MTYPE_WFA_CREDENTIAL = 0x100e;
    final int MTYPE_WFA_NETWORK_KEY = 0x1027;
    final int MTYPE_MAC_ADDRESS = 0x1020;

    // Build credential
    int len = CAPACITY + ssidLen + passwordLen;
    // For example, ssid home (4 bytes) and pass secret12 (8 bytes) give len 34 + 4 + 8 = 46, and
    // the credential header's length field holds 42, the bytes after its own four.
    ByteBuffer buffer = ByteBuffer.allocate(len);
    buffer.putShort((short)MTYPE_WFA_CREDENTIAL);
    buffer.putShort((short)(len-4));

    buffer.putShort((short)MTYPE_SSID);
    buffer.putShort(ssidLen);
    buffer.put(ssid.getBytes());

    buffer.putShort((short)MTYPE_AUTHENTICATION_TYPE);
    buffer.putShort((short)2);
    buffer.putShort((short)(encryption == 1 ? 1 : 2));

    buffer.putShort((short)MTYPE_WFA_NETWORK_KEY);
    buffer.putShort(passwordLen);
    buffer.put(pass.getBytes());

    buffer.putShort((short)MTYPE_ENCRYPTION_TYPE);
    buffer.putShort((short)2);
    buffer.putShort((short)encryption);

    buffer.putShort((short)MTYPE_MAC_ADDRESS);
    buffer.putShort((short)mac.length);
    buffer.put(mac);

    // The buffer was sized to exactly len, so array() returns the filled bytes with nothing left
    // over.
    return buffer.array();
  }

  /** Builds the Bluetooth out-of-band payload.
   * @param device BT Device Name
   * @param macBytes MAC Address for Device
   * @param uuids UUID Array of Services
   * @return OOB data block
   */
  private static byte[] buildBluetoothOob(String device, byte[] macBytes, ParcelUuid[] uuids) {

    return buildBluetoothDataBlock(macBytes, uuids, device);

  }

  private static byte[] buildBluetoothDataBlock(byte[] macBytes, ParcelUuid[] uuids, String device){
    byte[] deviceBytes = device.getBytes();
    Vector<Byte> data = new Vector<Byte>();
    // Two placeholder bytes keep index 2 as the insertion point and are later overwritten with the
    // block's total size.
    data.addElement((byte)0);
    data.addElement((byte)0);

    // Each byte is inserted right after the length field, so the address ends up reversed
    for (byte b : macBytes) {
      data.add(2, b);
    }

    // The length byte counts the device name plus the one type byte after it; for example, the
    // name Spk gives 4.
    data.add((byte)(deviceBytes.length + 1));
    data.add((byte)0x9);

    for (byte b : deviceBytes) {
      data.add(b);
    }
    data.add((byte)0x4);
    data.add((byte)0x0d);

    byte[] services = new byte[] { 0x14, 0x04, 0x24 };
    for (byte b : services) {
      data.add(b);
    }

    data.add((byte)0x3);
    data.add((byte)0x03);
    // The loop runs once and uses only uuids[0], taking bits 32 to 39 and then bits 40 to 47 of
    // its most significant half.
    for (int j = 0; j <= 0; j++) {
      UUID uuid = uuids[0].getUuid();
      System.out.println(uuid.toString());
      long mostSignificantBits = uuid.getMostSignificantBits();
      data.add((byte)((mostSignificantBits >> 32) & 0xFF));
      data.add((byte)((mostSignificantBits >> 40) & 0xFF));
    }

    // The size is written little-endian; for example, a 6-byte MAC and the name Spk give
    // 2+6+2+3+2+3+2+2 = 22 bytes, so block[0] is 22 and block[1] is 0.
    byte[] block = new byte[data.size()];
    block[0] = (byte) (data.size() % 256);
    block[1] = (byte) (data.size() / 256);

    for (int j=2; j < block.length; j++) {
      block[j] = data.get(j);
    }
    return block;
  }

  private static byte[] toMacBytes(String address) {
    Vector<Integer> octets = new Vector<Integer>();
    // Each colon-separated part is parsed as hex, so AA:BB:CC:DD:EE:FF gives 0xAA through 0xFF;
    // fewer than six parts leave trailing zero bytes and more than six throw
    // ArrayIndexOutOfBoundsException.
    for (String b : address.split(":")) {
      octets.add(Integer.parseInt(b, 16));
    }
    byte[] macBytes = new byte[6];
    for (int i=0, count=octets.size(); i<count; i++) {
      macBytes[i] = (byte) octets.get(i).intValue();
    }
    return macBytes;
  }

  /**
   * Throws NfcUnavailableException when the device has no adapter and NfcDisabledException when
   * NFC is switched off; the adapter is kept for stopForeground.
   */
  public final void ensureNfcEnabled() throws NfcDisabledException, NfcUnavailableException {
    nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
    if (nfcAdapter == null) {
      throw new NfcUnavailableException();
    } else if (!nfcAdapter.isEnabled()) {
      throw new NfcDisabledException();
    }
  }

  public final void stopForeground() {
    if (nfcAdapter != null) {
      nfcAdapter.disableForegroundDispatch(activity);
    }
  }

  public static final class NfcDisabledException extends Exception {}

  public static final class NfcUnavailableException extends Exception {}
}
