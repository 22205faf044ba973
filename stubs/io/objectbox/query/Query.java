// Stand-in for ObjectBox's query.Query (stubs/, see README): finds the box's objects in the order
// its QueryBuilder was given.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final List<Property> orderProperties;
    private final List<Integer> orderFlags;

    Query(Box<T> box, List<Property> orderProperties, List<Integer> orderFlags) {
        this.box = box;
        this.orderProperties = orderProperties;
        this.orderFlags = orderFlags;
    }

    public List<T> find() {
        return box.find(orderProperties, orderFlags);
    }
}
