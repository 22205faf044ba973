/*
 * Database entity for a task, holding a data string and a status string. Its public id is replaced
 * by the stored key whenever TaskDataCursor.put runs.
 */
package com.norlezo.app.models;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class TaskData implements Serializable {
    public long id;
    public String data;
    public String status;

    public TaskData(long id, String data, String status) {
        this.id = id;
        this.data = data;
        this.status = status;
    }
}
