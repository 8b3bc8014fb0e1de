/*
 * Adapts a DeferredAction to Runnable; each run calls perform on it.
 */
package app.core.common.shared.support.internal;

public final class DeferredRunnable implements Runnable {

    public final DeferredAction action;

    public DeferredRunnable(DeferredAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.perform();
    }
}
