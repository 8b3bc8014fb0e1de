package app.core.common.shared.support.internal;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Turns the collected list of matches into a stream that emits that list once.
 */
public final class FlatMapCallback implements Function {
    public final int kind;

    public FlatMapCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        return Flowable.just((List) o);
    }
}
