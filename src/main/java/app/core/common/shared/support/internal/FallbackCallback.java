package app.core.common.shared.support.internal;

import java.util.ArrayList;

import io.reactivex.functions.Function;

/**
 * Replaces a failed search by an empty list of results.
 */
public final class FallbackCallback implements Function {
    public final int kind;

    public FallbackCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        Throwable t = (Throwable) o;
        return new ArrayList<>();
    }
}
