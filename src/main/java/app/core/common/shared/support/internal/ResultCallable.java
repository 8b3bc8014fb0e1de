/*
 * A Callable under its own name; it adds no methods.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
}
