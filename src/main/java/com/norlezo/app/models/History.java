/*
 * Database entity for one history record: its kind, result type and value, a name, a timestamp and
 * a check flag.
 */
package com.norlezo.app.models;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class History {
    /**
     * Values for the type field. All is 0, which is also what type holds after the no-argument
     * constructor.
     */
    public static final int All = 0;
    public static final int NFC = 1;
    public static final int BAR_CODE = 2;
    public static final int QR_CODE = 3;
    public static final int TASKS = 4;
    /**
     * No constructor sets this field, so it starts at 0. HistoryCursor.put replaces it with the
     * key the store returns.
     */
    long id;
    public int type;
    public String resultType;
    public String result;
    public String contantName;
    public Date date;
    public boolean check;

    public History() {

    }

    public History(int type, String resultType, String result, String contantName, Date date, boolean check) {
        this.type = type;
        this.resultType = resultType;
        this.result = result;
        this.contantName = contantName;
        this.date = date;
        this.check = check;
    }
}
