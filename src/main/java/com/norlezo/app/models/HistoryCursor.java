package com.norlezo.app.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.a.a_2;

import java.util.Date;

/** Cursor for {@link History} entities, backed by ObjectBox's native cursor. */
public final class HistoryCursor extends Cursor<History> {

    public HistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistoryEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long b(History entity) {
        return entity.id;
    }

    @Override
    public final long a(History entity) {
        String contantName = entity.contantName;
        String result = entity.result;
        String resultType = entity.resultType;
        Date date = entity.date;

        int __id2 = contantName != null ? contantNameId : 0;
        int __id3 = result != null ? resultId : 0;
        int __id4 = resultType != null ? resultTypeId : 0;
        int __id5 = date != null ? dateId : 0;

        // One native call writes all properties; a property id of 0 leaves that slot unused.
        long __key = collect313311(d, entity.id,
                3, __id4, resultType, __id3, result,
                __id2, contantName,
                0, null, __id5, __id5 != 0 ? date.getTime() : 0,
                typeId, entity.type, checkId, entity.check?1:0,
                0, 0, 0, 0, 0, 0,
                0, 0.0f,
                0, 0.0);

        entity.id = __key;
        return __key;
    }

    private static final HistoryEntityInfo.HistoryIdGetter idGetter = HistoryEntityInfo.idGetter;

    private static final int typeId = HistoryEntityInfo.typeProperty.b;

    private static final int resultTypeId = HistoryEntityInfo.resultTypeProperty.b;

    private static final int resultId = HistoryEntityInfo.resultProperty.b;

    private static final int contantNameId = HistoryEntityInfo.contantNameProperty.b;

    private static final int dateId = HistoryEntityInfo.dateProperty.b;

    private static final int checkId = HistoryEntityInfo.checkProperty.b;


    /** Creates {@link HistoryCursor} instances for the store. */
    final static class HistoryCursorFactory implements a_2<History> {
        @Override
        public final Cursor<History> a(Transaction tx, long cursor, BoxStore boxStoreS) { return new HistoryCursor(tx, cursor, boxStoreS); }
    }

}
