package app.core.common.shared.support.internal;

/**
 * Items enter only through the subclass; offer always throws.
 */
public abstract class NonOfferableQueue<T> implements BaseQueue<T> {
    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
