// Stand-in for ObjectBox's Box (stubs/, see README): one entity's objects, kept in memory by id for
// the life of the BoxStore. put goes through the entity's generated Cursor; reads build new objects
// from the stored property values, through the no-argument constructor when the model flags the
// entity USE_NO_ARG_CONSTRUCTOR, else through the constructor taking every property in order.
package io.objectbox;

import io.objectbox.model.EntityFlags;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final boolean noArgConstructor;
    private final TreeMap<Long, Map<Integer, Object>> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo, int entityFlags) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.noArgConstructor = (entityFlags & EntityFlags.USE_NO_ARG_CONSTRUCTOR) != 0;
    }

    /** Stores the object (a new one when its id is 0) and returns its id, also set on the object. */
    public long put(T entity) {
        synchronized (store) {
            Transaction tx = new Transaction();
            Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, Cursor.nextHandle(), store);
            try {
                long id = cursor.put(entity);
                tx.commit();
                return id;
            } finally {
                cursor.close();
            }
        }
    }

    /** A new object read from the store, or null when none has this id. */
    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> values = objects.get(id);
            return values == null ? null : read(id, values);
        }
    }

    /** All objects, in id order. */
    public List<T> getAll() {
        return find(Collections.<Property>emptyList(), Collections.<Integer>emptyList());
    }

    public void remove(T entity) {
        synchronized (store) {
            objects.remove(entityInfo.getIdGetter().getId(entity));
        }
    }

    public void removeAll() {
        synchronized (store) {
            objects.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    long assignId(long key) {
        if (key == 0) {
            return ++lastId;
        }
        lastId = Math.max(lastId, key);
        return key;
    }

    void store(long id, Map<Integer, Object> values) {
        objects.put(id, values);
    }

    /**
     * All objects sorted by the given properties in turn (ties in id order); a flag with
     * QueryBuilder.DESCENDING reverses its property's order. Strings compare ignoring case, nulls
     * come first in ascending order. Called by Query.find.
     */
    public List<T> find(final List<Property> orderProperties, final List<Integer> orderFlags) {
        synchronized (store) {
            List<Map.Entry<Long, Map<Integer, Object>>> entries = new ArrayList<>(objects.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<Long, Map<Integer, Object>>>() {
                @Override
                public int compare(Map.Entry<Long, Map<Integer, Object>> a, Map.Entry<Long, Map<Integer, Object>> b) {
                    for (int i = 0; i < orderProperties.size(); i++) {
                        Property property = orderProperties.get(i);
                        int result = compareValues(stored(property, a.getKey(), a.getValue()),
                                stored(property, b.getKey(), b.getValue()));
                        if ((orderFlags.get(i) & QueryBuilder.DESCENDING) != 0) {
                            result = -result;
                        }
                        if (result != 0) {
                            return result;
                        }
                    }
                    return 0;
                }
            });
            List<T> result = new ArrayList<>(entries.size());
            for (Map.Entry<Long, Map<Integer, Object>> entry : entries) {
                result.add(read(entry.getKey(), entry.getValue()));
            }
            return result;
        }
    }

    private static Object stored(Property property, long id, Map<Integer, Object> values) {
        return property.isId ? Long.valueOf(id) : values.get(property.id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    private T read(long id, Map<Integer, Object> values) {
        Property[] properties = entityInfo.getAllProperties();
        Class<T> entityClass = entityInfo.getEntityClass();
        try {
            if (noArgConstructor) {
                Constructor<T> constructor = entityClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                for (Property property : properties) {
                    Field field = entityClass.getDeclaredField(property.name);
                    field.setAccessible(true);
                    field.set(entity, value(property, stored(property, id, values)));
                }
                return entity;
            }
            Class<?>[] types = new Class<?>[properties.length];
            Object[] arguments = new Object[properties.length];
            for (int i = 0; i < properties.length; i++) {
                types[i] = properties[i].type;
                arguments[i] = value(properties[i], stored(properties[i], id, values));
            }
            Constructor<T> constructor = entityClass.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + entityInfo.getEntityName() + " " + id, e);
        }
    }

    /** The stored value as the property's type: dates, ints and booleans are kept as longs. */
    private static Object value(Property property, Object stored) {
        Class<?> type = property.type;
        if (stored == null) {
            if (type == boolean.class) {
                return false;
            }
            if (type == int.class) {
                return 0;
            }
            if (type == long.class) {
                return 0L;
            }
            return null;
        }
        if (type == Date.class) {
            return new Date((Long) stored);
        }
        if (type == boolean.class || type == Boolean.class) {
            return ((Long) stored) != 0;
        }
        if (type == int.class || type == Integer.class) {
            return ((Long) stored).intValue();
        }
        return stored;
    }
}
