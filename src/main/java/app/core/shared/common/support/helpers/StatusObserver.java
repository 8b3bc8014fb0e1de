package app.core.shared.common.support.helpers;

import androidx.lifecycle.Observer;

/**
 * Observes a request whose outcome the screen does not act on; observing keeps the request's
 * live data active until the screen goes.
 */
public final class StatusObserver implements Observer<Object> {

    public final int kind;

    public StatusObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
    }
}
