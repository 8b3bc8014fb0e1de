package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Runs a step that had to wait for the screen; kind picks the screen and the step.
 */
public final class ScrollToTopRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScrollToTopRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The dine-in QR scanner, once the progress dialog has no pending work.
            case 5:
                ((DineInFragment) target).openQrScanner();
                return;
            default:
        }
    }
}
