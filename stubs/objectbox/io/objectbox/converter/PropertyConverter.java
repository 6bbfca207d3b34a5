// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// converts a field to the value stored and back.
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
