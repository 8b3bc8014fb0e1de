/*
 * Resumes a waiting coroutine continuation when a queued task runs. run() installs the
 * continuation's thread context and takes the state once. It then resumes with a cancellation, a
 * failure or the unboxed value, restores the context and tells the task context it finished.
 * Subclasses supply delegate() and takeState(), and may override exceptionOf, unboxState and
 * onCancelled. Throwables escaping this path, or raised while finishing the task, are reported
 * through handleFatal.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class ContinuationResumeTask<T> extends QueuedTask {

    /**
     * Starts at -1; only the values 1 or 2 make run() check the parent job for cancellation before
     * resuming.
     */
    public int state = -1;

    /**
     * Hook called just before a cancelled resume; by default it does nothing.
     */
    public void onCancelled(CancellationException cancellationException, Object takenState) {
    }

    public abstract TaskContinuation<T> delegate();

    /**
     * A null result means the state counts as a success; only a FailedResult yields its cause.
     */
    public Throwable exceptionOf(Object takenState) {
        FailedResult failed;
        if (takenState instanceof FailedResult) {
            failed = (FailedResult) takenState;
        } else {
            failed = null;
        }
        if (failed != null) {
            return failed.cause;
        }
        return null;
    }

    public <T> T unboxState(Object takenState) {
        // Unchecked cast with no runtime check, so a wrong state type only fails where the resumed
        // code uses it.
        return (T) takenState;
    }

    public final void handleFatal(Throwable exception, Throwable finallyException) {
        // Does nothing when both are null. When both are set, the finishing failure is attached as
        // suppressed to the main one. Whichever is reported is wrapped in CoroutinesInternalError
        // and sent to the exception handler of the delegate's context.
        if (exception != null || finallyException != null) {
            if (!(exception == null || finallyException == null)) {
                AnalyticsTracker.addSuppressed(exception, finallyException);
            }
            Throwable cause = exception;
            if (cause == null) {
                cause = finallyException;
            }
            String message = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
            Intrinsics.checkNotNull(cause);
            OrderUtils.handleCoroutineException(delegate().getContext(), new CoroutinesInternalError(message, cause));
        }
    }

    public abstract Object takeState();

    @Override
    public final void run() {
        TaskCompletionContext taskContext = this.taskContext;
        try {
            // Assumes the delegate is a DispatchedCall; otherwise the ClassCastException reaches
            // the outer catch and is reported as fatal.
            DispatchedCall call = (DispatchedCall) delegate();
            TaskContinuation continuation = call.continuation;
            Object threadState = call.threadState;
            CoroutineContext context = continuation.getContext();
            // The continuation's thread context is installed before resuming and restored in the
            // finally block, even if resuming throws, unless an undispatched holder restored it already.
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, threadState);
            UndispatchedHolder updateState = updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS ? PlaceholderUtil.createUndispatchedHolder(continuation, context, updateThreadContext) : null;
            try {
                CoroutineContext context2 = continuation.getContext();
                Object state2 = takeState();
                Throwable exception = exceptionOf(state2);
                ParentJob job = null;
                // Cancellation is checked only for a successful state, so a failed state resumes
                // with its own exception even if the job was cancelled.
                if (exception == null) {
                    if (this.state == 1 || this.state == 2) {
                        job = context2.get(ParentJob.Key.INSTANCE);
                    }
                }
                if (job != null && !job.isRunning()) {
                    CancellationException e = job.cancellationCause();
                    onCancelled(e, state2);
                    continuation.resumeWith(Result.constructor_impl(AssetLoader.createFailure(e)));
                } else if (exception != null) {
                    continuation.resumeWith(Result.constructor_impl(AssetLoader.createFailure(exception)));
                } else {
                    continuation.resumeWith(Result.constructor_impl(unboxState(state2)));
                }
                UnitValue unit = UnitValue.INSTANCE;
            } finally {
                if (updateState == null || updateState.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                }
            }
        } catch (Throwable failure) {
            Object result;
            try {
                // The task is still marked finished after a failure, and any error from doing so
                // is reported together with the original one.
                taskContext.onTaskFinished();
                result = Result.constructor_impl(UnitValue.INSTANCE);
            } catch (Throwable finishFailure) {
                result = Result.constructor_impl(AssetLoader.createFailure(finishFailure));
            }
            handleFatal(failure, Result.exceptionOrNull_impl(result));
            return;
        }
        Object result;
        try {
            // On the normal path onTaskFinished also runs exactly once, and only its own failure,
            // if any, is reported.
            taskContext.onTaskFinished();
            result = Result.constructor_impl(UnitValue.INSTANCE);
        } catch (Throwable finishFailure) {
            result = Result.constructor_impl(AssetLoader.createFailure(finishFailure));
        }
        handleFatal(null, Result.exceptionOrNull_impl(result));
    }
}
