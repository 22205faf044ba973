// Stand-in for ObjectBox's model.EntityFlags (stubs/, see README): the entity flags a model uses,
// with ObjectBox's values.
package io.objectbox.model;

public final class EntityFlags {
    /**
     * Objects are read back through the no-argument constructor and their fields set one by one;
     * without this flag the store calls the constructor taking every property in order.
     */
    public static final int USE_NO_ARG_CONSTRUCTOR = 1;

    private EntityFlags() {
    }
}
