/*
 * Adapts a task to the continuation interface: a resumed result is unwrapped, a failure is wrapped
 * in Failure, and the state returned by completeWith decides whether afterCompletion runs now.
 */
package app.core.common.shared.support.internal;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletionHandlerException;

public abstract class ResumableTask<T> extends TaskBase implements TaskContinuation<T> {
    @Override
    public final String describe() {
        return super.describe();
    }

    @Override
    public final void onCompletion(Object state) {
        if (state instanceof Failure) {
            Throwable cause = ((Failure) state).cause;
        }
    }

    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override
    public final CoroutineContext getContext() {
        return null;
    }

    @Override
    public final String cancellationMessage() {
        return LangUtils.join(" was cancelled", getClass().getSimpleName());
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable exception = Result.exceptionOrNull_impl(result);
        // A failed result is wrapped before completing the task.
        Object state = completeWith(exception != null ? new Failure(exception) : result);
        // When completeWith reports COMPLETING_WAITING, this call returns without running
        // afterCompletion.
        if (state == CoroutineSupport.COMPLETING_WAITING) {
            return;
        }
        afterCompletion(state);
    }

    @Override
    public final void handleCompletionException(CompletionHandlerException exception) {
        // No coroutine context is passed along with the exception.
        CoroutineSupport.handleException(null, exception);
    }
}
