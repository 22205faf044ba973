/*
 * Writes History objects into the ObjectBox store and reports their ids. The property ids are read
 * once from HistoryEntityInfo into static fields. put maps each nullable field to its id or to 0,
 * hands all values to one collect313311 call, and writes the returned key back into the entity.
 * The nested factory lets the store create this cursor for a given transaction.
 */
package com.norlezo.app.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/** Cursor for {@link History} entities, backed by ObjectBox's native cursor. */
public final class HistoryCursor extends Cursor<History> {

    /**
     * Binds the native cursor handle to HistoryEntityInfo.INSTANCE, which supplies the property
     * metadata to the base cursor.
     */
    public HistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistoryEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(History entity) {
        return entity.id;
    }

    @Override
    public final long put(History entity) {
        String contantName = entity.contantName;
        String result = entity.result;
        String resultType = entity.resultType;
        Date date = entity.date;

        // A null String or Date gets property id 0, so its slot is not written.
        int __id2 = contantName != null ? contantNameId : 0;
        int __id3 = result != null ? resultId : 0;
        int __id4 = resultType != null ? resultTypeId : 0;
        // In the call below, date is sent as epoch milliseconds from getTime and check as 1 or 0
        // in an integer slot. When date is null both its id and its value are 0.
        int __id5 = date != null ? dateId : 0;

        // One native call writes all properties; a property id of 0 leaves that slot unused.
        long __key = collect313311(cursor, entity.id,
                3, __id4, resultType, __id3, result,
                __id2, contantName,
                0, null, __id5, __id5 != 0 ? date.getTime() : 0,
                typeId, entity.type, checkId, entity.check?1:0,
                0, 0, 0, 0, 0, 0,
                0, 0.0f,
                0, 0.0);

        // The returned key is copied into the entity, so a History that started with id 0 carries
        // its assigned id after put.
        entity.id = __key;
        return __key;
    }

    private static final HistoryEntityInfo.HistoryIdGetter idGetter = HistoryEntityInfo.idGetter;

    /**
     * Property ids are copied from HistoryEntityInfo once, when the class loads, instead of on
     * every put.
     */
    private static final int typeId = HistoryEntityInfo.typeProperty.id;

    private static final int resultTypeId = HistoryEntityInfo.resultTypeProperty.id;

    private static final int resultId = HistoryEntityInfo.resultProperty.id;

    private static final int contantNameId = HistoryEntityInfo.contantNameProperty.id;

    private static final int dateId = HistoryEntityInfo.dateProperty.id;

    private static final int checkId = HistoryEntityInfo.checkProperty.id;


    /** Creates {@link HistoryCursor} instances for the store. */
    final static class HistoryCursorFactory implements CursorFactory<History> {
        /**
         * The store calls this with a native cursor handle, and each call builds a new
         * HistoryCursor.
         */
        @Override
        public final Cursor<History> createCursor(Transaction tx, long cursor, BoxStore boxStore) { return new HistoryCursor(tx, cursor, boxStore); }
    }

}
