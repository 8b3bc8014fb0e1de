package app.core.common.shared.support.internal;

/**
 * Hands queued requests to their targets.
 */
public interface Dispatcher {
    void dispatch(Object target, Object payload);

    /**
     * One queued request: the payload and the target it goes to.
     */
    final class Request {
        public final Object target;
        public final Object payload;

        public Request(Object target, Object payload) {
            this.target = target;
            this.payload = payload;
        }
    }
}
