package com.sydevan.me.data.model;

/**
 * Wraps a value sent through LiveData once. getData marks it handled, so observers that check
 * isAlreadyHandled first act on it only once; peekContent reads it without marking.
 */
public class Event<T> {
    private T data;
    private boolean alreadyHandled;

    public Event(T data) {
        this.data = data;
    }

    public boolean isAlreadyHandled() {
        return alreadyHandled;
    }

    public T getData() {
        alreadyHandled = true;
        return data;
    }

    /** Replaces the value and keeps its handled mark: the steppers show a quantity again this way. */
    public void setData(T data) {
        this.data = data;
    }

    public T peekContent() {
        return data;
    }
}
