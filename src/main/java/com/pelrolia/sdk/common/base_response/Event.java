package com.pelrolia.sdk.common.base_response;

/**
 * Wraps a value handed to observers once: getContentIfNotHandled gives it the first time only,
 * peekContent always.
 */
public class Event<T> {
    private final T data;
    private boolean isAlreadyHandled;

    public Event(T data) {
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }

    public final boolean isAlreadyHandled() {
        return this.isAlreadyHandled;
    }

    public final void setAlreadyHandled(boolean isAlreadyHandled) {
        this.isAlreadyHandled = isAlreadyHandled;
    }

    public final T getContentIfNotHandled() {
        if (this.isAlreadyHandled) {
            return null;
        }
        this.isAlreadyHandled = true;
        return this.data;
    }

    public final T peekContent() {
        return this.data;
    }
}
