/*
 * Runtime-retained, Javadoc-documented annotation for parameters, carrying one boolean flag that
 * defaults to false when not given.
 */
package app.core.common.shared.support.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.PARAMETER)
public @interface Encoded {
    boolean encoded() default false;
}
