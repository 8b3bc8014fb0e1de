/*
 * Contract for something that can be released with dispose and asked with isDisposed whether that
 * has happened.
 */
package app.core.common.shared.support.internal;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
