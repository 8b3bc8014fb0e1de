package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * One class serves as error consumer, completion action and mapper. kind picks the behaviour
 * where it matters.
 */
public final class CallbackDispatcher implements Consumer, Action, Function {
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The value must be a Throwable; it is dropped (kind 9, the status save).
     */
    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }

    /**
     * Nothing follows the completion (kind 12, the local address removal).
     */
    @Override
    public final void run() {
    }

    /**
     * The value is already the list to flatten (kind 27, a category's products); it is returned
     * as the Iterable.
     */
    @Override
    public final Object apply(Object o) {
        return (Iterable) o;
    }
}
