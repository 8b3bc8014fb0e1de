/*
 * Holds an optional value where null means absent. EMPTY and the no-argument constructor hold
 * nothing, while the one-argument constructor rejects null. getValue throws NoSuchElementException
 * when empty, so check isPresent first.
 */
package app.core.common.shared.support.internal;

import java.util.NoSuchElementException;

public final class Maybe<T> {
    public static final Maybe<?> EMPTY = new Maybe<>();

    public final T value;

    public Maybe() {
        this.value = null;
    }

    public Maybe(T value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    public final T getValue() {
        T value = this.value;
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public final boolean isPresent() {
        return value != null;
    }
}
