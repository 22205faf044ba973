/*
 * Database entity holding one piece of NFC data: a type label, the data string and a check flag.
 * It implements Serializable.
 */
package com.norlezo.app.models;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class NFCData implements Serializable {
    /**
     * Package-private id that NFCDataCursor reads and overwrites with the key returned by each
     * put.
     */
    long id;
    public String dataType;
    public String data;
    public boolean check;

    public NFCData() {
    }

    public NFCData(long id, String dataType, String data, boolean check) {
        this.id = id;
        this.dataType = dataType;
        this.data = data;
        this.check = check;
    }
}
