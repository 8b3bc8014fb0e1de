package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One class serves as completion action and as error consumer. No kind does more than finish or
 * drop the error.
 */
public final class CompleteAction implements Action, Consumer {
    public final int kind;

    public CompleteAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }

    /**
     * The value must be a Throwable; it is dropped.
     */
    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }
}
