// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// the property flags the model names.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NON_PRIMITIVE_TYPE = 2;
}
