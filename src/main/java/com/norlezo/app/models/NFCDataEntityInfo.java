/*
 * Describes NFCData to ObjectBox: its class, name, entity id, one Property per field, a cursor
 * factory and an id reader. NFCDataCursor reads its property ids from the static Property fields
 * here, and the store obtains the cursor factory and id reader through the getters.
 */
package com.norlezo.app.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NFCDataEntityInfo implements EntityInfo<NFCData> {

    public final static Class<NFCData> entityClass = NFCData.class;

    /**
     * Flagged as the id property; __boxIdProperty refers to this same object.
     */
    public final static Property idProperty = new Property(0, 1, long.class, "id", true, "id");

    public final static Property dataTypeProperty = new Property(1, 2, String.class, "dataType");

    public final static Property checkProperty = new Property(2, 3, boolean.class, "check");

    public final static Property dataProperty = new Property(3, 4, String.class, "data");

    /**
     * Lists the properties in the order of their first constructor argument, 0 to 3, so check
     * comes before data.
     */
    public final static Property[] allProperties = {

        idProperty,
        dataTypeProperty,
        checkProperty,
        dataProperty
    };

    public final static Property __boxIdProperty = idProperty;

    @Override
    public final Class<NFCData> getEntityClass() { return entityClass; }

    /**
     * Returns the constant 6, which differs from History's 4 and TaskData's 5.
     */
    @Override
    public final int getEntityId() { return 6; }

    @Override
    public final String getEntityName() { return "NFCData"; }

    @Override
    public final Property[] getAllProperties() { return allProperties; }

    @Override
    public final CursorFactory<NFCData> getCursorFactory() { return cursorFactory; }

    static final NFCDataIdGetter idGetter = new NFCDataIdGetter();
    /**
     * Casts the untyped entity to NFCData and returns its id; any other type causes a
     * ClassCastException.
     */
    static final class NFCDataIdGetter implements IdGetter {
        @Override
        public final long getId(Object entity) { return ((NFCData)entity).id; }
    }

    @Override
    public final IdGetter<NFCData> getIdGetter() { return idGetter; }

    /**
     * Shared instance passed by every NFCDataCursor to its base class.
     */
    public final static NFCDataEntityInfo INSTANCE = new NFCDataEntityInfo();

    public final static CursorFactory<NFCData> cursorFactory = new NFCDataCursor.NFCDataCursorFactory();
}
