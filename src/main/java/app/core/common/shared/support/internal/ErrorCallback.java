package app.core.common.shared.support.internal;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the streams; kind only tells the callers apart. Every kind drops the error.
 */
public final class ErrorCallback implements Consumer {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The value must be a Throwable; it is dropped.
     */
    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }
}
