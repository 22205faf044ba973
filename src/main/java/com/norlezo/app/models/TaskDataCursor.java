/*
 * Writes TaskData objects into the ObjectBox store and reports their ids. put maps each of the two
 * strings to its property id, or to 0 when null, passes both to one collect313311 call, and writes
 * the returned key back into the entity. The property ids come once from TaskDataEntityInfo, and
 * the nested factory creates a cursor for each transaction handle.
 */
package com.norlezo.app.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Cursor for {@link TaskData} entities, backed by ObjectBox's native cursor. */
public final class TaskDataCursor extends Cursor<TaskData> {

    /**
     * Binds the native handle to TaskDataEntityInfo.INSTANCE for property metadata.
     */
    public TaskDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TaskDataEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(TaskData entity) {
        return entity.id;
    }

    @Override
    public final long put(TaskData entity) {
        String data = entity.data;
        String status = entity.status;

        // A null data or status gets property id 0, so that slot is not written; all other slots
        // in the call are 0.
        int __id2 = data != null ? dataId : 0;
        int __id3 = status != null ? statusId : 0;

        // One native call writes all properties; a property id of 0 leaves that slot unused.
        long __key = collect313311(cursor, entity.id,
                3, __id2, data, __id3, status,
                0, null,
                0, null, 0, 0,
                0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0,
                0, 0.0f,
                0, 0.0);

        // The returned key becomes the entity's id, so a TaskData passed in with id 0 holds its
        // assigned id afterwards.
        entity.id = __key;
        return __key;
    }

    private static final TaskDataEntityInfo.TaskDataIdGetter idGetter = TaskDataEntityInfo.idGetter;

    /**
     * Copied once, when the class loads, so put does not read the Property objects on each call.
     */
    private static final int dataId = TaskDataEntityInfo.dataProperty.id;

    private static final int statusId = TaskDataEntityInfo.statusProperty.id;


    /** Creates {@link TaskDataCursor} instances for the store. */
    final static class TaskDataCursorFactory implements CursorFactory<TaskData> {
        /**
         * The store calls this with a native cursor handle; each call returns a new
         * TaskDataCursor.
         */
        @Override
        public final Cursor<TaskData> createCursor(Transaction tx, long cursor, BoxStore boxStore) { return new TaskDataCursor(tx, cursor, boxStore); }
    }

}
