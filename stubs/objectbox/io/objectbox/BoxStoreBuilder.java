// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// collects the entity Infos; the model and the Android context are not needed in memory.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStoreBuilder {
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();

    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> info) {
        infos.put(info.getEntityClass(), info);
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(infos);
    }
}
