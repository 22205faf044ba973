// Stand-in for ObjectBox's Cursor (stubs/, see README): the base of the generated *Cursor classes.
// Their put(entity) hands the property values to collect313311, which gathers them by property id
// into the cursor's Transaction and returns the object's id: a new one for 0, the given one
// otherwise; the generated cursor then sets the entity's id, as generated ObjectBox code does.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    /** Open cursors by handle: collect313311, static as in ObjectBox, gets only the handle. */
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong LAST_HANDLE = new AtomicLong();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private Map<Integer, Object> collected;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        OPEN.put(cursor, this);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    static long nextHandle() {
        return LAST_HANDLE.incrementAndGet();
    }

    void close() {
        OPEN.remove(cursor);
    }

    /**
     * Takes up to three strings, one byte array, three longs, three ints, one float and one double,
     * each after its property id; an id of 0 leaves the slot unused. Ints are kept as longs.
     */
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2,
            int idStr3, String valueStr3,
            int idBA1, byte[] valueBA1,
            int idLong1, long valueLong1, int idLong2, long valueLong2,
            int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2,
            int idInt3, int valueInt3,
            int idFloat1, float valueFloat1,
            int idDouble1, double valueDouble1) {
        Cursor<?> c = OPEN.get(cursor);
        if (c == null) {
            throw new IllegalStateException("Cursor " + cursor + " is not open");
        }
        if ((flags & PUT_FLAG_FIRST) != 0) {
            c.collected = new HashMap<>();
        }
        c.collect(idStr1, valueStr1);
        c.collect(idStr2, valueStr2);
        c.collect(idStr3, valueStr3);
        c.collect(idBA1, valueBA1);
        c.collect(idLong1, valueLong1);
        c.collect(idLong2, valueLong2);
        c.collect(idLong3, valueLong3);
        c.collect(idInt1, (long) valueInt1);
        c.collect(idInt2, (long) valueInt2);
        c.collect(idInt3, (long) valueInt3);
        c.collect(idFloat1, valueFloat1);
        c.collect(idDouble1, valueDouble1);
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Box<?> box = c.boxStore.boxFor(c.entityInfo.getEntityClass());
        long id = box.assignId(keyIfComplete);
        c.tx.write(box, id, c.collected);
        c.collected = null;
        return id;
    }

    private void collect(int propertyId, Object value) {
        if (propertyId != 0) {
            collected.put(propertyId, value);
        }
    }
}
