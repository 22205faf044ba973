/*
 * Describes the History entity to ObjectBox: its class, name and entity id, one Property per
 * field, and helpers that create cursors and read ids. HistoryCursor takes its property ids from
 * the static Property fields here. The store reaches the cursor and the id reader through
 * getCursorFactory and getIdGetter.
 */
package com.norlezo.app.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class HistoryEntityInfo implements EntityInfo<History> {

    public final static Class<History> entityClass = History.class;

    /**
     * The only Property built with the extra id flag; __boxIdProperty refers to this same object.
     */
    public final static Property idProperty = new Property(0, 1, long.class, "id", true, "id");

    public final static Property typeProperty = new Property(1, 2, int.class, "type");

    public final static Property resultTypeProperty = new Property(2, 6, String.class, "resultType");

    public final static Property resultProperty = new Property(3, 3, String.class, "result");

    public final static Property contantNameProperty = new Property(4, 7, String.class, "contantName");

    public final static Property dateProperty = new Property(5, 4, Date.class, "date");

    public final static Property checkProperty = new Property(6, 5, boolean.class, "check");

    /**
     * Lists the properties in the order of their first constructor argument, 0 to 6.
     */
    public final static Property[] allProperties = {

        idProperty,
        typeProperty,
        resultTypeProperty,
        resultProperty,
        contantNameProperty,
        dateProperty,
        checkProperty
    };

    public final static Property __boxIdProperty = idProperty;

    @Override
    public final Class<History> getEntityClass() { return entityClass; }

    /**
     * Returns the constant 4, which differs from NFCData's 6 and TaskData's 5.
     */
    @Override
    public final int getEntityId() { return 4; }

    @Override
    public final String getEntityName() { return "History"; }

    @Override
    public final Property[] getAllProperties() { return allProperties; }

    @Override
    public final CursorFactory<History> getCursorFactory() { return cursorFactory; }

    static final HistoryIdGetter idGetter = new HistoryIdGetter();
    /**
     * Casts the untyped entity to History and reads its package-private id; any other type causes
     * a ClassCastException.
     */
    static final class HistoryIdGetter implements IdGetter {
        @Override
        public final long getId(Object entity) { return ((History)entity).id; }
    }

    @Override
    public final IdGetter<History> getIdGetter() { return idGetter; }

    /**
     * Single shared instance that every HistoryCursor passes to its base class.
     */
    public final static HistoryEntityInfo INSTANCE = new HistoryEntityInfo();

    public final static CursorFactory<History> cursorFactory = new HistoryCursor.HistoryCursorFactory();
}
