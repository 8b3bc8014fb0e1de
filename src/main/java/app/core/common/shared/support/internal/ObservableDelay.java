/*
 * Delays an observable's signals by a fixed time on a scheduler worker. Each subscriber gets its
 * own worker and a DelayObserver, which turns onNext, onComplete and onError into tasks scheduled
 * on that worker. Items and completion wait the full delay, while errors wait it only when
 * delayErrors is set and are otherwise scheduled with zero delay. The completion and error tasks
 * dispose the worker after notifying downstream, and disposing the observer cancels both the
 * upstream and the worker.
 */
package app.core.common.shared.support.internal;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class ObservableDelay<T> extends AbstractObservableOperator<T, T> {
    public final boolean delayErrors;
    public final long delay;
    public final Scheduler scheduler;
    public final TimeUnit unit;

    public static final class DelayObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final long delay;
        public final boolean delayError;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;
        public Disposable upstream;

        public final class OnCompleteTask implements Runnable {
            @Override
            public void run() {
                try {
                    DelayObserver.this.downstream.onComplete();
                } finally {
                    DelayObserver.this.worker.dispose();
                }
            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable error;

            public OnErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public void run() {
                try {
                    DelayObserver.this.downstream.onError(this.error);
                } finally {
                    DelayObserver.this.worker.dispose();
                }
            }
        }

        public final class OnNextTask implements Runnable {
            public final T value;

            public OnNextTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                // Unlike the terminal tasks, this one leaves the worker alive, since more items
                // may follow.
                DelayObserver.this.downstream.onNext(this.value);
            }
        }

        public DelayObserver(Observer<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            this.worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reads only the worker's state, so it also reports true once a terminal task has run
            // and disposed the worker.
            return this.worker.isDisposed();
        }

        @Override
        public void onComplete() {
            this.worker.schedule(new OnCompleteTask(), this.delay, this.unit);
        }

        @Override
        public void onError(Throwable t) {
            // Example with a 2 s delay and delayError false: an item at t=0 arrives at t=2, but an
            // error at t=1 is scheduled at once and may reach downstream before that item.
            this.worker.schedule(new OnErrorTask(t), this.delayError ? this.delay : 0L, this.unit);
        }

        @Override
        public void onNext(T t) {
            this.worker.schedule(new OnNextTask(t), this.delay, this.unit);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts only the first upstream, so a second onSubscribe
            // is rejected and not forwarded.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public ObservableDelay(ObservableSource<T> source, long delay, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayErrors = false;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        Observer r;
        // When errors are not delayed, the downstream is wrapped in a SerializedObserver, so calls
        // into it are serialized.
        if (this.delayErrors) {
            r = t;
        } else {
            r = new SerializedObserver<>(t);
        }
        // A fresh worker per subscription, disposed by the terminal tasks or by dispose.
        Scheduler.Worker w = this.scheduler.createWorker();
        this.source.subscribe(new DelayObserver<>(r, this.delay, this.unit, w, this.delayErrors));
    }
}
