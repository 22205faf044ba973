/*
 * Writes NFCData objects into the ObjectBox store and reports their ids. put reads the two strings
 * and the flag, maps a null string to property id 0, passes everything to one collect313311 call,
 * and stores the returned key in the entity. The property ids come from NFCDataEntityInfo and are
 * held in static fields, and the nested factory builds one cursor per transaction handle.
 */
package com.norlezo.app.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Cursor for {@link NFCData} entities, backed by ObjectBox's native cursor. */
public final class NFCDataCursor extends Cursor<NFCData> {

    /**
     * Binds the native handle to NFCDataEntityInfo.INSTANCE for property metadata.
     */
    public NFCDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NFCDataEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(NFCData entity) {
        return entity.id;
    }

    @Override
    public final long put(NFCData entity) {
        String dataType = entity.dataType;
        String data = entity.data;

        // A null string gets property id 0 and is left unwritten. check is always sent, as 1 or 0.
        int __id2 = dataType != null ? dataTypeId : 0;
        int __id3 = data != null ? dataId : 0;

        // One native call writes all properties; a property id of 0 leaves that slot unused.
        long __key = collect313311(cursor, entity.id,
                3, __id2, dataType, __id3, data,
                0, null,
                0, null, checkId, entity.check?1:0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0f,
                0, 0.0);

        // Copies the key back, so an entity put with id 0 afterwards holds the id the store
        // assigned.
        entity.id = __key;
        return __key;
    }

    private static final NFCDataEntityInfo.NFCDataIdGetter idGetter = NFCDataEntityInfo.idGetter;

    /**
     * Property ids are copied once, when the class loads, so put does not look them up on each
     * call.
     */
    private static final int dataTypeId = NFCDataEntityInfo.dataTypeProperty.id;

    private static final int checkId = NFCDataEntityInfo.checkProperty.id;

    private static final int dataId = NFCDataEntityInfo.dataProperty.id;


    /** Creates {@link NFCDataCursor} instances for the store. */
    final static class NFCDataCursorFactory implements CursorFactory<NFCData> {
        /**
         * Called by the store with a native cursor handle; each call returns a new NFCDataCursor.
         */
        @Override
        public final Cursor<NFCData> createCursor(Transaction tx, long cursor, BoxStore boxStore) { return new NFCDataCursor(tx, cursor, boxStore); }
    }

}
