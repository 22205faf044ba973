// Stand-in for ObjectBox's @Entity annotation (stubs/, see README): marks a class whose objects the
// store keeps; the model and the generated *EntityInfo / *Cursor classes describe it.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
