// Stand-in for ObjectBox's BoxStoreBuilder (stubs/, see README): takes the model bytes and the
// entities' EntityInfo and builds the in-memory BoxStore.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
        return this;
    }

    /**
     * ObjectBox takes the Android context to place its files; this store keeps its data in memory
     * for its own life, so it needs no directory from the context.
     */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
