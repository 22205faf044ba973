package com.norlezo.app.models;

public final class ResultFields {
    public String label;
    public String type;
    public String value;
    public String extra;
}
