// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// rows by id, each a map of property id to database value; put goes through the entity's Cursor,
// getAll rebuilds entities through the no-arg constructor, fields by property name, converters applied.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private Map<Integer, Object> pending;
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        synchronized (store) {
            Cursor.putting.set(this);
            try {
                return info.getCursorFactory().createCursor(null, 0, store).put(entity);
            } finally {
                Cursor.putting.remove();
            }
        }
    }

    public void put(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) put(entity);
        }
    }

    long collect(long id, int flags, Object... idValuePairs) {
        if ((flags & Cursor.PUT_FLAG_FIRST) != 0) pending = new HashMap<>();
        for (int i = 0; i < idValuePairs.length; i += 2) {
            int propertyId = (Integer) idValuePairs[i];
            if (propertyId != 0) pending.put(propertyId, idValuePairs[i + 1]);
        }
        if ((flags & Cursor.PUT_FLAG_COMPLETE) == 0) return 0;
        if (id == 0) id = lastId + 1;
        lastId = Math.max(lastId, id);
        rows.put(id, pending);
        pending = null;
        return id;
    }

    @SuppressWarnings("unchecked")
    public List<T> getAll() {
        synchronized (store) {
            List<T> entities = new ArrayList<>();
            try {
                Property<T>[] properties = info.getAllProperties();
                PropertyConverter<Object, Object>[] converters = new PropertyConverter[properties.length];
                Field[] fields = new Field[properties.length];
                for (int i = 0; i < properties.length; i++) {
                    if (properties[i].converterClass != null)
                        converters[i] = properties[i].converterClass.getDeclaredConstructor().newInstance();
                    fields[i] = info.getEntityClass().getDeclaredField(properties[i].name);
                    fields[i].setAccessible(true);
                }
                for (Map.Entry<Long, Map<Integer, Object>> row : rows.entrySet()) {
                    T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
                    for (int i = 0; i < properties.length; i++) {
                        Object value = properties[i].isId ? row.getKey() : row.getValue().get(properties[i].id);
                        if (value != null && converters[i] != null) value = converters[i].convertToEntityProperty(value);
                        fields[i].set(entity, toFieldType(fields[i].getType(), value));
                    }
                    entities.add(entity);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return entities;
        }
    }

    private static Object toFieldType(Class<?> type, Object value) {
        if (value == null) return type.isPrimitive() ? toFieldType(type, 0L) : null;
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == boolean.class || type == Boolean.class) return ((Number) value).longValue() != 0;
        return value;
    }

    public void removeAll() {
        synchronized (store) {
            rows.clear();
        }
    }

    public boolean isEmpty() {
        synchronized (store) {
            return rows.isEmpty();
        }
    }
}
