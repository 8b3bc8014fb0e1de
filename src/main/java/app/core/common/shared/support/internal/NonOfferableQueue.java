/*
 * SimpleQueue base whose offer always throws; subclasses supply the other queue methods.
 */
package app.core.common.shared.support.internal;

import io.reactivex.internal.fuseable.SimpleQueue;

public abstract class NonOfferableQueue<T> implements SimpleQueue<T> {
    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
