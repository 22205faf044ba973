/*
 * Turns an NFC record into a Uri and wraps it as an NfcPayload. For a well-known URI record, parse
 * swaps the first payload byte for a prefix from a fixed table and appends the remaining bytes.
 * For an absolute-URI record, it takes the type field as the URI text. canParse runs parse and
 * turns its IllegalArgumentException into false. resolve then copies the stored Uri, as a string,
 * into a new payload.
 */
package com.norlezo.app.nfc;

import android.net.Uri;
import android.nfc.NdefRecord;

import com.norlezo.app.nfc.model.NfcPayload;
import com.norlezo.app.nfc.model.UriData;
import com.google.common.base.Preconditions;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * An ndef URI record.
 */
public class UriRecord implements RecordResolver {
    /**
     * Maps the first payload byte to the text it stands for. Codes above 0x23 are absent, so parse
     * rejects them. ImmutableBiMap fails at build time if any key or value repeats, so each code
     * and each prefix appears once.
     */
    private static final BiMap<Byte, String> URI_PREFIXES = ImmutableBiMap.<Byte, String>builder()
            .put((byte) 0x00, "")
            .put((byte) 0x01, "http://www.")
            .put((byte) 0x02, "https://www.")
            .put((byte) 0x03, "http://")
            .put((byte) 0x04, "https://")
            .put((byte) 0x05, "tel:")
            .put((byte) 0x06, "mailto:")
            .put((byte) 0x07, "ftp://anonymous:anonymous@")
            .put((byte) 0x08, "ftp://ftp.")
            .put((byte) 0x09, "ftps://")
            .put((byte) 0x0A, "sftp://")
            .put((byte) 0x0B, "smb://")
            .put((byte) 0x0C, "nfs://")
            .put((byte) 0x0D, "ftp://")
            .put((byte) 0x0E, "dav://")
            .put((byte) 0x0F, "news:")
            .put((byte) 0x10, "telnet://")
            .put((byte) 0x11, "imap:")
            .put((byte) 0x12, "rtsp://")
            .put((byte) 0x13, "urn:")
            .put((byte) 0x14, "pop:")
            .put((byte) 0x15, "sip:")
            .put((byte) 0x16, "sips:")
            .put((byte) 0x17, "tftp:")
            .put((byte) 0x18, "btspp://")
            .put((byte) 0x19, "btl2cap://")
            .put((byte) 0x1A, "btgoep://")
            .put((byte) 0x1B, "tcpobex://")
            .put((byte) 0x1C, "irdaobex://")
            .put((byte) 0x1D, "file://")
            .put((byte) 0x1E, "urn:epc:id:")
            .put((byte) 0x1F, "urn:epc:tag:")
            .put((byte) 0x20, "urn:epc:pat:")
            .put((byte) 0x21, "urn:epc:raw:")
            .put((byte) 0x22, "urn:epc:")
            .put((byte) 0x23, "urn:nfc:")
            .build();

    /**
     * Never null, because the only constructor checks it.
     */
    final Uri uri;

    /**
     * Private, so instances come only from parse. checkNotNull throws NullPointerException on a
     * null argument.
     */
    private UriRecord(Uri uri) {
        this.uri = Preconditions.checkNotNull(uri);
    }

    /**
     * Parses a URI NdefRecord.
     * @throws IllegalArgumentException if data is not a URI record.
     */
    public static UriRecord parse(NdefRecord record) {
        // A null record throws NullPointerException here. canParse does not catch it.
        switch (record.getTnf()) {
            case NdefRecord.TNF_WELL_KNOWN:
                // Throws IllegalArgumentException when a well-known record has a type other than
                // URI.
                Preconditions.checkArgument(Arrays.equals(record.getType(), NdefRecord.RTD_URI));
                byte[] payload = record.getPayload();
                // The length test runs first, so an empty payload fails with
                // IllegalArgumentException instead of an index error. An unknown prefix code fails
                // the same way.
                Preconditions.checkArgument(payload.length > 0 && URI_PREFIXES.containsKey(payload[0]));
                // Payload is stored as (URI_PREFIXES index byte) <uri string>.
                byte[][] internalByteArrays = {
                        URI_PREFIXES.get(payload[0]).getBytes(Charset.forName("UTF-8")),
                        Arrays.copyOfRange(payload, 1, payload.length)};
                // The result length is the prefix length plus the payload length minus one. For
                // payload {0x04, 'a', '.', 'b'} that is 8 + 3 = 11.
                int length = 0;
                for (byte[] bytes : internalByteArrays) {
                    length += bytes.length;
                }
                byte[] bytes = new byte[length];
                int destPos = 0;
                for (byte[] internalByteArray : internalByteArrays) {
                    System.arraycopy(
                            internalByteArray, 0, bytes, destPos, internalByteArray.length);
                    destPos += internalByteArray.length;
                }
                // The bytes are decoded as UTF-8. The String constructor replaces malformed
                // sequences instead of throwing.
                Uri uri = Uri.parse(new String(bytes, Charset.forName("UTF-8")));
                return new UriRecord(uri);
            // The type field holds the whole URI text here, and no prefix byte is stripped.
            case NdefRecord.TNF_ABSOLUTE_URI:
                // The payload is not read.
                Uri absoluteUri =
                        Uri.parse(new String(record.getType(), Charset.forName("UTF-8")));
                return new UriRecord(absoluteUri);
            default:
                // Any other TNF is rejected, and canParse reports it as false.
                throw new IllegalArgumentException("Unknown TNF " + record.getTnf());
        }
    }

    /**
     * Determines if data is a URI record.
     * @return true if data is a URI record, false otherwise.
     */
    public static boolean canParse(NdefRecord data) {
        // Does a full parse, so it costs as much as parse and throws away the result.
        try {
            parse(data);
            return true;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public final NfcPayload resolve(int index) {
        // The index is not read. Only the uri field is set, so the other payload fields stay
        // null.
        NfcPayload payload = new NfcPayload();
        UriData uriData = new UriData();
        uriData.uri = uri.toString();
        payload.uri = uriData;
        return payload;
    }
}
