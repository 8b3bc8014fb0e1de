/*
 * Subscribes through an operator: call receives the downstream subscriber, asks the operator
 * function for a new subscriber wrapping it, and subscribes that one to the source held in the
 * operator field. A failure goes to whichever subscriber exists at the point it happens.
 */
package app.core.common.shared.support.internal;

import java.util.Objects;

import rx.exceptions.OnErrorNotImplementedException;

/** Applies an operator to the incoming subscriber and subscribes the result to the source. */
public final class SafeSubscriber implements LegacyObservable.OnSubscribe {
    public final LegacyObservable operator;
    public final LegacyObservable.Operator function;

    public SafeSubscriber(LegacyObservable source, LegacyObservable.Operator operatorFunction) {
        this.operator = source;
        this.function = operatorFunction;
    }

    @Override
    public final void call(Object value) {
        RxObserver onSubscribe = (RxSubscriber) value;
        try {
            BaseSupport baseSupport = LegacyObservable.hook;
            RxFunction lift = this.function;
            baseSupport.getClass();
            RxObserver subscriber = (RxSubscriber) lift.call(onSubscribe);
            try {
                Objects.requireNonNull(subscriber);
                // Errors thrown while subscribing to the source go to the lifted subscriber, and
                // errors from the lift itself go to the original one;
                // OnErrorNotImplementedException is rethrown in both cases rather than reported.
                this.operator.onSubscribe.call(subscriber);
            } catch (Throwable th) {
                if (!(th instanceof OnErrorNotImplementedException)) {
                    subscriber.onError(th);
                } else {
                    throw ((OnErrorNotImplementedException) th);
                }
            }
        } catch (Throwable th2) {
            if (!(th2 instanceof OnErrorNotImplementedException)) {
                onSubscribe.onError(th2);
            } else {
                throw ((OnErrorNotImplementedException) th2);
            }
        }
    }
}
