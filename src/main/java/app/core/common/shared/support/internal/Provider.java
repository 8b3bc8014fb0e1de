/*
 * Supplies a value of type T each time get is called. Whether that value is new or shared is up to
 * the implementation.
 */
package app.core.common.shared.support.internal;

public interface Provider<T> {
    T get();
}
