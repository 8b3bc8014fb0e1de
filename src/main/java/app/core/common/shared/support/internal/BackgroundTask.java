package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * Delayed task shared by several owners; kind selects the owner type and the work.
 */
public final class BackgroundTask implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The checkout countdown ran out before the payment step answered: the wait is
            // stopped and the screen is told the payment could not go on.
            case 4:
            default: {
                CheckoutCountdown countdown = (CheckoutCountdown) target;
                countdown.cancelTimer();
                OnOrderActionListener callback = countdown.callback;
                if (callback != null) {
                    ((CheckOutFragment) callback).onNoonPayUrlFailed();
                }
                return;
            }
        }
    }
}
