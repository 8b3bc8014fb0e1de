/*
 * Adapts a Callable into a Play services Task continuation. When the preceding task completes,
 * then() runs the callable and returns its result. The finished task's outcome is never read, and
 * any exception from call() propagates to the task chain.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation<Void, Object> {
    public final Callable callable;

    public CallableContinuation(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(Task<Void> task) throws Exception {
        return this.callable.call();
    }
}
