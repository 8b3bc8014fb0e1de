/*
 * Runtime-retained method annotation with no elements, so reflection can detect it on methods. It
 * also appears in generated Javadoc.
 */
package app.core.common.shared.support.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodMarker {
}
