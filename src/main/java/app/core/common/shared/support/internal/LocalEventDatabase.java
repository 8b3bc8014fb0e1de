package app.core.common.shared.support.internal;

/**
 * Types used to run work against the local event database.
 */
public final class LocalEventDatabase {

    /**
     * Runs against the database and returns a result.
     */
    public interface DatabaseFunction<T, U> {
        U apply(T t);
    }
}
