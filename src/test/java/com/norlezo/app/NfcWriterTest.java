/*
 * Builds NDEF messages with NfcWriter.buildMessage for each write type and checks their records
 * byte by byte or field by field. The wifi case also reads the open network back through
 * NdefParser. The last test checks that bad or incomplete input yields null and that writeTag
 * returns 0 when it has no tag.
 */
package com.norlezo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.norlezo.app.nfc.NdefParser;
import com.norlezo.app.nfc.NfcWriter;
import com.norlezo.app.nfc.model.NfcPayload;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The messages NfcWriter builds for each write type, and writeTag's result without a tag. */
@RunWith(RobolectricTestRunner.class)
public class NfcWriterTest {

    /**
     * Parses the whole message with NdefParser under the Robolectric application context, then
     * resolves the parsed entry at the given index, passing that same index on.
     */
    static NfcPayload readRecord(NdefMessage message, int index) {
        return NdefParser.parse(RuntimeEnvironment.getApplication(), message).get(index).resolve(index);
    }

    @Test
    public void wifiCredentialBytes() {
        // The payload is a run of big-endian short tag, short length and value entries, all nested
        // inside one outer entry, so the test walks it in order with getShort.
        NdefRecord record = NfcWriter.buildMessage("{\"ssid\":\"Home\",\"pass\":\"secret12\",\"encrypt\":\"AES\"}", "wifi").getRecords()[0];
        assertEquals("application/vnd.wfa.wsc", new String(record.getType()));
        ByteBuffer b = ByteBuffer.wrap(record.getPayload());
        assertEquals(0x100e, b.getShort());
        // The outer length counts every byte after its own 4-byte tag and length header, which is
        // why it is the payload length minus 4.
        assertEquals(record.getPayload().length - 4, b.getShort());
        byte[] ssid = new byte[4];
        assertEquals(0x1045, b.getShort());
        assertEquals(4, b.getShort());
        b.get(ssid);
        assertEquals("Home", new String(ssid));
        assertEquals(0x1003, b.getShort());
        assertEquals(2, b.getShort());
        assertEquals(0x0002, b.getShort());
        byte[] key = new byte[8];
        assertEquals(0x1027, b.getShort());
        assertEquals(8, b.getShort());
        b.get(key);
        assertEquals("secret12", new String(key));
        assertEquals(0x100f, b.getShort());
        assertEquals(2, b.getShort());
        assertEquals(0x0008, b.getShort());
        assertEquals(0x1020, b.getShort());
        assertEquals(6, b.getShort());
        // The last value is six bytes of 0xFF, and a signed byte reads 0xFF as -1.
        for (int i = 0; i < 6; i++) assertEquals(-1, b.get());
        assertEquals(0, b.remaining());

        ByteBuffer open = ByteBuffer.wrap(NfcWriter.buildMessage("{\"ssid\":\"Cafe\",\"pass\":\"\",\"encrypt\":\"None\"}", "wifi").getRecords()[0].getPayload());
        // Offset 16 is the value after the 0x1003 tag: 4 bytes of outer header, 4 of the SSID
        // header, 4 for "Cafe", then 4 more for the tag and its length. It is 0x0001 here, against
        // 0x0002 for the AES entry above.
        open.position(16);
        assertEquals(0x0001, open.getShort());
        assertEquals("OPEN", readRecord(NfcWriter.buildMessage("{\"ssid\":\"Cafe\",\"pass\":\"\",\"encrypt\":\"None\"}", "wifi"), 0).wifi.authType);
    }

    @Test
    public void vcardText() throws Exception {
        JSONObject contact = new JSONObject();
        for (String k : new String[]{"name", "company", "email", "title", "phone", "fax", "address", "street", "city", "state", "country", "website", "birthday", "note"}) {
            // Each field holds its own first two letters, so any value in the vCard text shows
            // which key fed it.
            contact.put(k, k.substring(0, 2));
        }
        // The name is then set to a non-ASCII value, which checks that the payload is UTF-8.
        contact.put("name", "Zo\u00eb");
        NdefRecord record = NfcWriter.buildMessage(contact, "profile").getRecords()[0];
        assertEquals(NdefRecord.TNF_MIME_MEDIA, record.getTnf());
        assertEquals("text/vcard", new String(record.getType()));
        // "address" (value "ad") appears nowhere in the expected text. ADR is built only from
        // street, city, state and country, so "st;ci;st;co" comes from street/city and
        // state/country, whose first two letters coincide.
        assertEquals("BEGIN:VCARD\nFN:Zo\u00eb\nORG:co\nEMAIL:em\nTITLE:ti\nTEL;WORK:ph\nTEL;WORK;FAX:fa\n"
                        + "ADR;WORK;CHARSET=utf-8:;;st;ci;st;co\nURL;WORK;CHARSET=utf-8:we\nBDAY:bi\nNOTE;CHARSET=utf-8:no\nVERSION:2.1\nEND:VCARD",
                new String(record.getPayload(), StandardCharsets.UTF_8));
    }

    @Test
    public void bluetoothOobLayout() {
        NdefMessage message = NfcWriter.buildMessage("{\"device\":\"Car\",\"mac\":\"00:11:22:33:44:55\"}", "bluetooth");
        NdefRecord record = message.getRecords()[0];
        assertEquals("application/vnd.bluetooth.ep.oob", new String(record.getType()));
        byte[] p = record.getPayload();
        assertEquals(22, p.length);
        // The first two bytes hold the total length 22, low byte first. The MAC from the JSON
        // follows with its bytes reversed, then the name "Car" after a length of 4 and one more
        // byte. Only the first 20 of the 22 bytes are compared.
        assertArrayEquals(new byte[]{22, 0, 0x55, 0x44, 0x33, 0x22, 0x11, 0x00, 4, 0x09, 'C', 'a', 'r', 4, 0x0d, 0x14, 0x04, 0x24, 3, 0x03},
                Arrays.copyOf(p, 20));
    }

    @Test
    public void tasksRecordPair() {
        NdefRecord[] records = NfcWriter.buildMessage("Wifi Brightness 120", "tasks").getRecords();
        assertEquals(2, records.length);
        assertEquals("type/core", new String(records[0].getType()));
        assertEquals("Wifi Brightness 120", new String(records[0].getPayload(), StandardCharsets.US_ASCII));
        // The second record is an Android application record for the app's own package, and it is
        // compared whole.
        assertEquals(NdefRecord.createApplicationRecord("com.norlezo.app"), records[1]);
    }

    @Test
    public void badInputGivesNoMessageAndNoTagGivesZero() throws Exception {
        // Each call gives null here: text that is not JSON, the app type, a profile holding only a
        // name, and bluetooth without a mac.
        assertNull(NfcWriter.buildMessage("not json", "wifi"));
        assertNull(NfcWriter.buildMessage(new JSONObject().put("android", "com.example.notes"), "app"));
        assertNull(NfcWriter.buildMessage(new JSONObject().put("name", "Ann"), "profile"));
        assertNull(NfcWriter.buildMessage("{\"device\":\"Car\"}", "bluetooth"));
        // The tel: message itself builds fine; the 0 comes from writeTag being handed a null tag.
        assertEquals(0, NfcWriter.writeTag(null, NfcWriter.buildMessage("5551234", "tel:")));
    }
}
