package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.menu.track_order.RiderTrackOrderStatusFragment;

/**
 * A delayed step, picked by caseId: 3 reloads the tracked order while it is on hold, 10 ends the
 * checkout's wait for the payment session and counts one retry of the payment.
 */
public final class PingRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public PingRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 3:
                ((RiderTrackOrderStatusFragment) target).refreshOrder();
                return;
            case 10: {
                // No answer came within the wait: each run uses up one step, and the payment is
                // retried while steps remain.
                CheckoutCountdown countdown = (CheckoutCountdown) target;
                countdown.lastStep = countdown.lastStep + 1;
                if (countdown.lastStep <= countdown.stepCount) {
                    OnOrderActionListener callback = countdown.callback;
                    if (callback != null) {
                        ((com.sydevan.me.ui.home.menu.checkout.CheckOutFragment) callback).retryNoonpayOrder();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
