// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// the property types the model names.
package io.objectbox.model;

public final class PropertyType {
    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;
}
