/*
 * Reacts to the user's answer on the conflict dialog: accepting closes the location screen through
 * the fragment's host, and declining does nothing, so the user stays on the screen.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * A conflict (code 409) was shown; accepting it leaves the location screen.
 */
public final class PickupConflictCallback implements DialogUtils.DialogCallback {
    public final DeliveryPickupFragment fragment;

    public PickupConflictCallback(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        fragment.host.closeLocationScreen();
    }

    @Override
    public final void onNegative() {
    }
}
