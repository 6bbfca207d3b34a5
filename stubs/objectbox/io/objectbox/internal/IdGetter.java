// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// reads an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
