package app.shared.core.common.support.internal;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * Opens the QR scanner of the pick-up screen once the keyboard has gone.
 */
public final class PickupDelayRunnable implements Runnable {

    public final DeliveryPickupFragment fragment;
    public final int kind;

    public PickupDelayRunnable(DeliveryPickupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.showScanQrView();
        }
    }
}
