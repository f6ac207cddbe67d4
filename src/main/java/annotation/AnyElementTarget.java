/*
 * Member-less marker for types, fields, methods and constructors, kept in class files but not at
 * runtime.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AnyElementTarget {
}
