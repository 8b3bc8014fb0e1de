package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One class serves as error consumer and as completion action. No kind does more than drop the
 * error or finish.
 */
public final class IgnoringErrorConsumer implements Consumer, Action {
    public final int kind;

    public IgnoringErrorConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * The value must be a Throwable; it is dropped.
     */
    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }

    @Override
    public final void run() {
    }
}
