package app.core.common.shared.support.internal;

import androidx.core.util.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatcher that gives each payload to its target when the target takes values; listeners
 * follow its state.
 */
public final class DispatcherImpl implements Dispatcher {
    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void dispatch(Object target, Object payload) {
        if (target instanceof Consumer) {
            ((Consumer) target).accept(payload);
        }
    }
}
