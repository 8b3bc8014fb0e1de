/*
 * Applies a mapping function to each item of an upstream source before it goes downstream. On
 * subscription the downstream is wrapped in a conditional subscriber when it supports conditional
 * delivery, and otherwise in a plain one. Both wrappers map items pushed through onNext and items
 * pulled through poll from a fused queue. Both reject a null mapping result.
 */
package app.core.common.shared.support.internal;

import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.operators.single.SingleFlatMapPublisher;

public final class MapPublisher<T, U> extends SourceOperator<T, U> {
    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MapPublisher(SingleFlatMapPublisher publisher, MapperFunction mapperFunction) {
        super(publisher);
        this.mapper = mapperFunction;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber<? super U> subscriber) {
        if (subscriber instanceof ConditionalSubscriber)
            this.source.subscribe(new ConditionalMapSubscriber((ConditionalSubscriber) subscriber, this.mapper));
        else
            this.source.subscribe(new MapSubscriber(subscriber, this.mapper));
    }


    public static final class MapSubscriber<T, U> extends BasicSubscriber<T, U> {
        public final ThrowingFunction<? super T, ? extends U> mapper;

        public MapSubscriber(DownstreamSubscriber<? super U> downstream, ThrowingFunction<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T t) {
            // Items that arrive after the subscriber has terminated are dropped.
            if (this.done) {
                return;
            }

            DownstreamSubscriber<? super U> actual = this.downstream;

            Object u;

            try {
                u = this.mapper.apply(t);
                NullChecks.requireNonNull(u, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // A mapper exception or a null result cancels upstream before the error is
                // signalled, so no further items arrive. throwIfFatal rethrows fatal errors
                // instead of routing them to onError.
                FatalErrors.throwIfFatal(ex);
                this.upstream.cancel();
                this.onError(ex);
                return;
            }

            actual.onNext((U) u);
        }


        @Override
        public final U poll() throws Exception {
            // In fused mode the downstream pulls items. A null from the queue means it is
            // currently empty, and that null is returned unmapped.
            T t = queue.poll();

            Object u;

            if (t != null) {
                // Unlike onNext, a mapper failure here propagates out of poll to the caller and
                // does not cancel upstream.
                u = this.mapper.apply(t);
                NullChecks.requireNonNull(u, "The mapper function returned a null value.");
            } else {
                u = null;
            }

            return (U) u;
        }
    }

    /**
     * Uses the same mapping, null and error rules as MapSubscriber, but wraps a conditional
     * downstream.
     */
    public static final class ConditionalMapSubscriber<T, U> extends BasicConditionalSubscriber<T, U> {
        public final ThrowingFunction<? super T, ? extends U> mapper;


        public ConditionalMapSubscriber(ConditionalSubscriber<? super U> actual, ThrowingFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }

            DownstreamSubscriber actual = this.downstream;

            Object u;

            try {
                u = this.mapper.apply(t);

                NullChecks.requireNonNull(u, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                this.upstream.cancel();
                this.onError(ex);
                return;
            }

            actual.onNext(u);
        }


        @Override
        public final U poll() throws Exception {
            T t = queue.poll();

            Object u;

            if (t != null) {
                u = this.mapper.apply(t);

                NullChecks.requireNonNull(u, "The mapper function returned a null value.");
            } else {
                u = null;
            }

            return (U) u;
        }
    }
}
