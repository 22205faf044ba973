package com.norlezo.app.nfc.wifi;

import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.norlezo.app.R;
import com.norlezo.app.nfc.model.Text;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Used to get a Bluetooth device from an nfc message. parse puts the device name in text and the
 * address, in the form 00:11:22:33:44:55, in locale.
 */
public final class BluetoothOobParser {

    private final Context context;

    public BluetoothOobParser(Context context) {
        this.context = context;
    }

    /**
     * Reads the record at index. Truncated data raises BufferUnderflowException, which is caught, so
     * the fields read before that point are still returned. A record without a name entry gets the
     * label R.string.bluetooth as its name; an address never read stays "".
     */
    public Text parse(NdefMessage message, int index) {
        Text text = new Text();
        text.text = context.getString(R.string.bluetooth);
        text.locale = "";
        NdefRecord record = message.getRecords()[index];
        ByteBuffer buffer = ByteBuffer.wrap(record.getPayload());
        try {
            if (new String(record.getType()).equals("nokia.com:bt")) {
                // One leading byte, the address in order, the device class and auth data, then the
                // name length at byte 14 followed by the name.
                ((Buffer) buffer).position(1);
                byte[] address = new byte[6];
                buffer.get(address);
                text.locale = toAddress(address, false);
                ((Buffer) buffer).position(14);
                byte[] name = new byte[buffer.get() & 0xff];
                buffer.get(name);
                text.text = new String(name, Charset.forName("UTF-8"));
                return text;
            }
            // Two length bytes, the address in reversed byte order, then entries of
            // [length][type][data] where length counts the type byte.
            ((Buffer) buffer).position(2);
            byte[] address = new byte[6];
            buffer.get(address);
            text.locale = toAddress(address, true);
            while (buffer.hasRemaining()) {
                int length = buffer.get() & 0xff;
                if (length == 0) {
                    break;
                }
                int type = buffer.get() & 0xff;
                switch (type) {
                    case 0x08:
                    case 0x09:
                        byte[] name = new byte[length - 1];
                        buffer.get(name);
                        text.text = new String(name, Charset.forName("UTF-8"));
                        break;
                    default:
                        ((Buffer) buffer).position(buffer.position() + length - 1);
                }
            }
        } catch (BufferUnderflowException | IllegalArgumentException e) {
        }
        return text;
    }

    private static String toAddress(byte[] bytes, boolean reversed) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(String.format(Locale.US, "%02X", bytes[reversed ? bytes.length - 1 - i : i]));
        }
        return builder.toString();
    }
}
