/*
 * Combines supplying a value with testing a value of that type.
 */
package app.core.common.shared.support.internal;

public interface TestableSupplier<T> {
    T get();

    boolean test(T value);
}
