/*
 * Member-less marker for types, fields, methods and constructors; default CLASS retention hides it
 * from runtime reflection.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import com.google.errorprone.annotations.Keep;

@Keep
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AnyElementMarker {
}
