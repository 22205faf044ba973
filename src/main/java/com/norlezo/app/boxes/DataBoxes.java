/*
 * Opens ObjectBox boxes for History, TaskData and NFCData from the application's shared store so
 * callers can read and write those entities.
 */
package com.norlezo.app.boxes;

import android.app.Activity;

import com.norlezo.app.Gfetcs;
import com.norlezo.app.models.History;
import com.norlezo.app.models.NFCData;
import com.norlezo.app.models.TaskData;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/** DataStore for ObjectBox */
public final class DataBoxes {
  public Box<History> history;
  public Box<TaskData> taskData;
  public Box<NFCData> nfcData;

  public DataBoxes(Activity activity) {
    // The cast requires the activity's application to be a Gfetcs, and its boxStore must already
    // be set.
    Gfetcs app = (Gfetcs) activity.getApplication();
    BoxStore boxStore = app.boxStore;
    history = boxStore.boxFor(History.class);
    taskData = boxStore.boxFor(TaskData.class);
    nfcData = boxStore.boxFor(NFCData.class);

  }
}
