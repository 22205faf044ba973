// Stand-in for ObjectBox's model.PropertyType (stubs/, see README): the type codes a model gives its
// properties, with ObjectBox's values.
package io.objectbox.model;

public final class PropertyType {
    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;
    public static final short Date = 10;

    private PropertyType() {
    }
}
