package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * Car-hop is off in the country just chosen: closing the notice moves the screen to store pickup.
 */
public final class CarhopDisabledCallback implements DialogUtils.DialogCallback {
    public final CarhopFragment fragment;

    public CarhopDisabledCallback(CarhopFragment fragment) {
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
