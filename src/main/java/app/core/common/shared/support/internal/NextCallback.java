package app.core.common.shared.support.internal;

import io.reactivex.functions.Consumer;

/**
 * Value consumer of a stream whose values are delivered elsewhere; it keeps nothing.
 */
public final class NextCallback implements Consumer {
    public final int kind;

    public NextCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
    }
}
