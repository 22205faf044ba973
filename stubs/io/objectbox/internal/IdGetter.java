// Stand-in for ObjectBox's internal.IdGetter (stubs/, see README): reads an object's id for the Box.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
