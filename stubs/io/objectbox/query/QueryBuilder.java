// Stand-in for ObjectBox's query.QueryBuilder (stubs/, see README): builds a Query over a Box with
// the orders given.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    /** Order flag: largest values first. */
    public static final int DESCENDING = 1;

    private final Box<T> box;
    private final List<Property> orderProperties = new ArrayList<>();
    private final List<Integer> orderFlags = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> order(Property property, int flags) {
        orderProperties.add(property);
        orderFlags.add(flags);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(orderProperties), new ArrayList<>(orderFlags));
    }
}
