package app.core.common.shared.support.internal;

/**
 * A group of listeners that are told the same event one after another.
 */
public final class ListenerGroup {

    /**
     * Delivers the event to one listener of the group.
     */
    public interface Callback {
        void dispatch(Object listener);
    }
}
