/*
 * Describes TaskData to ObjectBox: its class, name and entity id, a Property for id, data and
 * status, a cursor factory and an id reader. TaskDataCursor takes its property ids from the static
 * fields here, and the store reaches the factory and id reader through the getters.
 */
package com.norlezo.app.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TaskDataEntityInfo implements EntityInfo<TaskData> {

    public final static Class<TaskData> entityClass = TaskData.class;

    /**
     * Flagged as the id property; __boxIdProperty refers to this same object.
     */
    public final static Property idProperty = new Property(0, 1, long.class, "id", true, "id");

    public final static Property dataProperty = new Property(1, 2, String.class, "data");

    public final static Property statusProperty = new Property(2, 3, String.class, "status");

    public final static Property[] allProperties = {

        idProperty,
        dataProperty,
        statusProperty
    };

    public final static Property __boxIdProperty = idProperty;

    @Override
    public final Class<TaskData> getEntityClass() { return entityClass; }

    /**
     * Returns the constant 5, which differs from History's 4 and NFCData's 6.
     */
    @Override
    public final int getEntityId() { return 5; }

    @Override
    public final String getEntityName() { return "TaskData"; }

    @Override
    public final Property[] getAllProperties() { return allProperties; }

    @Override
    public final CursorFactory<TaskData> getCursorFactory() { return cursorFactory; }

    static final TaskDataIdGetter idGetter = new TaskDataIdGetter();
    /**
     * Casts the untyped entity to TaskData and returns its id; any other type causes a
     * ClassCastException.
     */
    static final class TaskDataIdGetter implements IdGetter {
        @Override
        public final long getId(Object entity) { return ((TaskData)entity).id; }
    }

    @Override
    public final IdGetter<TaskData> getIdGetter() { return idGetter; }

    /**
     * Shared instance that every TaskDataCursor passes to its base class.
     */
    public final static TaskDataEntityInfo INSTANCE = new TaskDataEntityInfo();

    public final static CursorFactory<TaskData> cursorFactory = new TaskDataCursor.TaskDataCursorFactory();
}
