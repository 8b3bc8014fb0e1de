package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;

/**
 * Background step of a stream, picked by kind. 4: the saved address of the id in argument is
 * deleted through the AddressController in target.
 */
public final class RunnableDispatcher implements Action {
    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            ((AddressController) target).deleteAddress((String) argument);
        }
    }
}
