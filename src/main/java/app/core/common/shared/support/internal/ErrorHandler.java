package app.core.common.shared.support.internal;

import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

public abstract class ErrorHandler implements Subscriber, Disposable {
    public abstract void handleError(Throwable e);

    /**
     * Errors that can no longer reach a subscriber go to the global RxJava error handler.
     */
    public static void report(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
