// Stand-in for ObjectBox's internal.CursorFactory (stubs/, see README): makes an entity's generated
// Cursor; the Box opens one through it for every put.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
