package app.core.common.shared.support.internal;

public abstract class ErrorHandler implements Subscriber, Disposable {
    public abstract void handleError(Throwable e);
}
