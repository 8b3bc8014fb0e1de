package app.core.common.shared.support.internal;

/**
 * Response of the log backend: how long to wait before the next request.
 */
public abstract class LogResponseBase {
    public abstract long getNextRequestWaitMillis();
}
