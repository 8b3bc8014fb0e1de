/*
 * Wraps an RxJava Observer so that onNext, onError and onComplete calls from several threads reach
 * the downstream one at a time. The first caller to claim the emitting flag under the object's
 * lock delivers directly. Callers that find the flag set store their signal as a NotificationLite
 * entry in the chunked queue and return. The emitting thread then drains the queue until it finds
 * it empty under the lock. The volatile done flag lets late signals be dropped without taking the
 * lock, and disposal goes straight to the upstream Disposable set in onSubscribe.
 */
package app.core.common.shared.support.internal;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public Disposable upstream;
    /**
     * Guarded by this; true while one thread owns delivery to downstream.
     */
    public boolean emitting;
    public ChunkedArrayList<Object> queue;
    /**
     * Volatile so that the checks made outside the lock see a terminal signal set by another
     * thread.
     */
    public volatile boolean done;

    public SerializedObserver(final Observer<? super T> pObserver) {
        this.downstream = pObserver;
    }

    @Override
    public void dispose() {
        // Requires onSubscribe to have run, because upstream is null before it.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(final Disposable pUpstream) {
        // DisposableHelper.validate rejects a second subscription, so downstream receives
        // onSubscribe only once.
        if (DisposableHelper.validate(upstream, pUpstream)) {
            upstream = pUpstream;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(final T pT) {
        if (done) {
            return;
        }

        // A null value cancels upstream and is turned into a NullPointerException error.
        if (pT == null) {
            upstream.dispose();
            onError(new NullPointerException(
                    "onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            // Checked again under the lock, since another thread may have terminated after the
            // first read.
            if (done) {
                return;
            }
            if (emitting) {
                ChunkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new ChunkedArrayList<>();
                    queue = q;
                }
                q.add(NotificationLite.next(pT));
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock, so a slow downstream does not block other callers; they
        // queue their signals instead.
        downstream.onNext(pT);

        // Each pass takes the whole queue and clears it. emitting is reset only when the queue is
        // found empty under the lock, so a signal queued during delivery is still sent by this
        // thread.
        for (;;) {
            ChunkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            // drain the queued notifications: chunks of 4 slots, slot 4 links to the next chunk
            boolean terminated = false;
            Object[] chunk = q.head;
            drain:
            while (chunk != null) {
                for (int index = 0; index < 4; index++) {
                    Object notification = chunk[index];
                    if (notification == null) {
                        break;
                    }
                    // acceptFull delivers the entry and returns true for an error or a completion.
                    // Draining then stops and emitting stays set, so later signals are not
                    // delivered.
                    if (NotificationLite.acceptFull(notification, downstream)) {
                        terminated = true;
                        break drain;
                    }
                }
                chunk = (Object[]) chunk[4];
            }
            if (terminated) {
                return;
            }
        }
    }

    @Override
    public void onError(final Throwable pThrowable) {
        if (done) {
            // Errors that arrive after termination go to ErrorHandler.report instead of
            // downstream.
            ErrorHandler.report(pThrowable);
            return;
        }

        boolean reportError;
        synchronized (this) {
            reportError = true;
            if (!done) {
                // Another thread is delivering, so done is set at once and the error is left in
                // the queue for that thread's drain.
                if (emitting) {
                    done = true;
                    ChunkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new ChunkedArrayList<>();
                        queue = q;
                    }
                    q.head[0] = NotificationLite.error(pThrowable);
                    return;
                }
                // No thread is delivering, so this thread claims delivery and sends the error
                // itself.
                done = true;
                emitting = true;
                reportError = false;
            }
        }

        // reportError stays true only when done was found already set under the lock.
        if (reportError) {
            ErrorHandler.report(pThrowable);
            return;
        }
        downstream.onError(pThrowable);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // While another thread delivers, the completion is queued for its drain.
            if (emitting) {
                ChunkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new ChunkedArrayList<>();
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            // Setting done makes every later signal return early, before it can reach downstream.
            done = true;
            emitting = true;
        }

        downstream.onComplete();


    }
}
