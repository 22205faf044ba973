// Stand-in for ObjectBox's EntityInfo (stubs/, see README): what the store learns about an entity
// class from its generated *EntityInfo (name, id, properties, cursor factory, id getter).
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    Class<T> getEntityClass();

    int getEntityId();

    Property[] getAllProperties();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
