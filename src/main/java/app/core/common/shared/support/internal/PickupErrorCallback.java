package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * A store-side failure (code 411) was shown; dismissing it leaves the location screen.
 */
public final class PickupErrorCallback implements DialogUtils.DialogCallback {
    public final DeliveryPickupFragment fragment;

    public PickupErrorCallback(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNegative() {
        fragment.host.closeLocationScreen();
    }

    @Override
    public final void onPositive() {
    }
}
