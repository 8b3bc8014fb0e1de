/*
 * Callback interface that takes one value of type T and returns nothing.
 */
package app.core.common.shared.support.internal;

public interface ValueConsumer<T> {
    void accept(T data);
}
