/*
 * Mutable pair of an integer code and its text, held in public fields.
 */
package com.norlezo.app.models;

public final class CodedText {
    public int code;
    public String text;

    public CodedText(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
