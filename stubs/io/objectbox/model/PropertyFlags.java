// Stand-in for ObjectBox's model.PropertyFlags (stubs/, see README): the property flags a model uses,
// with ObjectBox's values.
package io.objectbox.model;

public final class PropertyFlags {
    /** The property is the object's id. */
    public static final int ID = 1;
    /** The property never holds null. */
    public static final int NOT_NULL = 4;

    private PropertyFlags() {
    }
}
