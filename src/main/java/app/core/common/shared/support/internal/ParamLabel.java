/*
 * Marks a method or constructor parameter with one string label, kept at run time so reflection
 * can read it.
 */
package app.core.common.shared.support.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Runtime-retained label for a parameter. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@Documented
public @interface ParamLabel {
    String value();
}
