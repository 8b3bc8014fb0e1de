/*
 * Annotation for methods and fields with one required string value, kept at runtime so reflection
 * can read it.
 */
package app.core.common.shared.support.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface SerializedKey{
    String value();
}
