// Stand-in for ObjectBox on machines without its native library (Arm), keeping the store in memory:
// marks an entity class (read by ObjectBox's code generator only).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
