package app.core.common.shared.support.internal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Operator observable that reads from one upstream source.
 */
public abstract class AbstractObservableOperator<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public AbstractObservableOperator(ObservableSource<T> source) {
        this.source = source;
    }
}
