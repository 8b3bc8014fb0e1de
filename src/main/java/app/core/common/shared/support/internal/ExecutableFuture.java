/*
 * A Future that also accepts a Runnable with the Executor to run it on.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture<V> extends Future<V> {
    void execute(Runnable runnable, Executor executor);
}
