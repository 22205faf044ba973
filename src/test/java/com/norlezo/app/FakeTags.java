package com.norlezo.app;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tag is a device: these shadows of the tag technologies the app uses stand for one. Each tag
 * holds an NDEF message (or none) and records what the app writes to it. Use with
 * {@code @Config(shadows = {FakeTags.NdefShadow.class, FakeTags.FormatableShadow.class, FakeTags.NfcAShadow.class, FakeTags.UltralightShadow.class})}.
 */
public final class FakeTags {
    /** The message each tag holds now, by tag id; a tag whose write fails keeps its message. */
    static final Map<String, NdefMessage> CONTENT = new HashMap<>();
    /** Tag ids whose writes fail, as a tag taken away too early does. */
    static final List<String> FAILING = new ArrayList<>();

    private FakeTags() {
    }

    /** An NFC-A tag with NDEF of the given size holding message (null: empty), or NdefFormatable only when maxSize is 0. */
    public static Tag tag(byte[] id, NdefMessage message, int maxSize) {
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[]{0x44, 0x00});
        Bundle ultralight = new Bundle();
        ultralight.putBoolean(MifareUltralight.EXTRA_IS_UL_C, false);
        Bundle second = new Bundle();
        int secondTech = TagTechnology.NDEF_FORMATABLE;
        if (maxSize > 0) {
            secondTech = TagTechnology.NDEF;
            second.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
            second.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, maxSize);
            second.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
            second.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        }
        CONTENT.remove(key(id));
        if (message != null) {
            CONTENT.put(key(id), message);
        }
        return Tag.createMockTag(id,
                new int[]{TagTechnology.NFC_A, TagTechnology.MIFARE_ULTRALIGHT, secondTech},
                new Bundle[]{nfcA, ultralight, second}, 0L);
    }

    /** A FeliCa (NfcF) tag with NDEF of the given size holding message; like a type B tag, it has no NfcA. */
    public static Tag felica(byte[] id, NdefMessage message, int maxSize) {
        return Tag.createMockTag(id, new int[]{TagTechnology.NFC_F, TagTechnology.NDEF},
                new Bundle[]{new Bundle(), tag(id, message, maxSize).getTechExtras(TagTechnology.NDEF)}, 0L);
    }

    /** The intent Android delivers when the tag is held to the phone. */
    public static Intent discovered(Tag tag) {
        Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
        intent.putExtra(NfcAdapter.EXTRA_ID, tag.getId());
        NdefMessage message = CONTENT.get(key(tag.getId()));
        if (message != null) {
            intent.setAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
            intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
        }
        return intent;
    }

    public static NdefMessage content(Tag tag) {
        return CONTENT.get(key(tag.getId()));
    }

    static String key(byte[] id) {
        StringBuilder sb = new StringBuilder();
        for (byte b : id) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void write(Tag tag, NdefMessage message) throws IOException {
        if (FAILING.contains(key(tag.getId()))) {
            throw new IOException("Tag was lost.");
        }
        CONTENT.put(key(tag.getId()), message);
    }

    @Implements(Ndef.class)
    public static class NdefShadow extends ShadowBasicTagTechnology {
        @RealObject
        private Ndef real;

        @Implementation
        protected NdefMessage getNdefMessage() {
            return CONTENT.get(key(real.getTag().getId()));
        }

        @Implementation
        protected void writeNdefMessage(NdefMessage message) throws IOException {
            write(real.getTag(), message);
        }
    }

    @Implements(NdefFormatable.class)
    public static class FormatableShadow extends ShadowBasicTagTechnology {
        @RealObject
        private NdefFormatable real;

        @Implementation
        protected void format(NdefMessage message) throws IOException {
            write(real.getTag(), message);
        }
    }

    @Implements(NfcA.class)
    public static class NfcAShadow extends ShadowBasicTagTechnology {
        @Implementation
        protected int getMaxTransceiveLength() {
            return 253;
        }

        @Implementation
        protected byte[] transceive(byte[] data) {
            return new byte[]{0x00, 0x04, 0x04, 0x02, 0x01, 0x00, 0x0f, 0x03};
        }
    }

    @Implements(MifareUltralight.class)
    public static class UltralightShadow extends ShadowBasicTagTechnology {
        @Implementation
        protected int getMaxTransceiveLength() {
            return 253;
        }

        @Implementation
        protected byte[] transceive(byte[] data) {
            return new byte[32];
        }
    }
}
