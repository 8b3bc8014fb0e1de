/*
 * A one-argument function whose apply may throw any checked Exception.
 */
package app.core.common.shared.support.internal;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
