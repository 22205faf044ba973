// Stand-in for ObjectBox's BoxStore (stubs/, see README): keeps each box's entities in memory for the
// life of the store. It reads the model built by ModelBuilder and checks every registered EntityInfo
// against it (entity name and id, property ids and names), as the native store does when it
// registers entity classes.
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final Map<String, ModelEntity> modelEntities = new HashMap<>();
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        readModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            ModelEntity entity = modelEntities.get(info.getEntityName());
            if (entity == null || entity.id != info.getEntityId()) {
                throw new IllegalStateException("Entity \"" + info.getEntityName() + "\" (id "
                        + info.getEntityId() + ") is not in the model");
            }
            for (Property property : info.getAllProperties()) {
                if (!property.name.equals(entity.propertyNames.get(property.id))) {
                    throw new IllegalStateException("Property \"" + property.name + "\" (id " + property.id
                            + ") of entity \"" + info.getEntityName() + "\" is not in the model");
                }
            }
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    /** The version of this stand-in, in place of ObjectBox's Java library version. */
    public static String getVersion() {
        return "in-memory stand-in";
    }

    /** The stand-in has no native library. */
    public static String getVersionNative() {
        return "no native library";
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info, modelEntities.get(info.getEntityName()).flags);
            boxes.put(entityClass, box);
        }
        return box;
    }

    private void readModel(byte[] model) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(model));
        try {
            int entityCount = in.readInt();
            for (int e = 0; e < entityCount; e++) {
                ModelEntity entity = new ModelEntity();
                String name = in.readUTF();
                entity.id = in.readInt();
                in.readLong(); // uid
                entity.flags = in.readInt();
                in.readInt(); // last property id
                in.readLong(); // and its uid
                int propertyCount = in.readInt();
                for (int p = 0; p < propertyCount; p++) {
                    String propertyName = in.readUTF();
                    in.readInt(); // type
                    int propertyId = in.readInt();
                    in.readLong(); // uid
                    in.readInt(); // flags
                    entity.propertyNames.put(propertyId, propertyName);
                }
                modelEntities.put(name, entity);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Model is not a model built by ModelBuilder", e);
        }
    }

    private static final class ModelEntity {
        int id;
        int flags;
        final Map<Integer, String> propertyNames = new HashMap<>();
    }
}
