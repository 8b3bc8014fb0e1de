/*
 * Single-method supplier that returns a value of type T.
 */
package app.core.common.shared.support.internal;

public interface ValueSupplier<T> {
    T get();
}
