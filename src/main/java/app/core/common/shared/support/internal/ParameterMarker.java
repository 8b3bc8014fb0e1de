/*
 * Marker annotation for method parameters, kept at runtime so reflection can read it, and listed
 * in generated docs.
 */
package app.core.common.shared.support.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterMarker {
}
