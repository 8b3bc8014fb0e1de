package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Passes every value of a source on to the mediator it was added to.
 */
public final class ForwardingObserver implements Observer {
    public final MediatorLiveData target;
    public final int kind;

    public ForwardingObserver(MediatorLiveData target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        target.setValue(value);
    }
}
