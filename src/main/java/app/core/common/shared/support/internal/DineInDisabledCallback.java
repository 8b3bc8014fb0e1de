package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * Dine-in is off in the country just chosen: closing the notice moves the screen to store pickup.
 */
public final class DineInDisabledCallback implements DialogUtils.DialogCallback {
    public final DineInFragment fragment;

    public DineInDisabledCallback(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        fragment.onServiceTypeSelected("STORE");
    }

    @Override
    public final void onNegative() {
        fragment.onServiceTypeSelected("STORE");
    }
}
