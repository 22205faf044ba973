/*
 * Plain holder for four String fields: a label, a latitude, a longitude and extra text.
 */
package com.norlezo.app.models;

public final class ResultFields {
    public String label;
    public String latitude;
    public String longitude;
    public String extra;
}
