package app.core.common.shared.support.internal;

/**
 * Keeps the callback a list row was given; holder is that callback.
 */
public final class ListenerHolder {
    public final Object holder;

    public ListenerHolder(Object holder) {
        this.holder = holder;
    }
}
