// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// one Box per entity class; a transaction holds the store's lock.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> infos;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(Map<Class<?>, EntityInfo<?>> infos) {
        this.infos = new HashMap<>(infos);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, (EntityInfo<T>) infos.get(c)));
    }

    public synchronized void runInTx(Runnable runnable) {
        runnable.run();
    }
}
