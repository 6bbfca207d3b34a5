// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// the entity flag the model names.
package io.objectbox.model;

public final class EntityFlags {
    public static final int USE_NO_ARG_CONSTRUCTOR = 1;
}
