package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import e3.Retained;

@Retained
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AnyElementMarker {
}
