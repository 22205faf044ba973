// Stand-in for ObjectBox's Transaction (stubs/, see README): gathers the objects a Cursor writes and
// puts them into their boxes when the Box commits it.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    private final List<Box<?>> boxes = new ArrayList<>();
    private final List<Long> ids = new ArrayList<>();
    private final List<Map<Integer, Object>> values = new ArrayList<>();

    Transaction() {
    }

    void write(Box<?> box, long id, Map<Integer, Object> propertyValues) {
        boxes.add(box);
        ids.add(id);
        values.add(propertyValues);
    }

    void commit() {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).store(ids.get(i), values.get(i));
        }
        boxes.clear();
        ids.clear();
        values.clear();
    }
}
