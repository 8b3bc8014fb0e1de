/*
 * On the negative choice, resets the fragment, records a tracking event, and tells the host to
 * leave drive-thru and use the selected store; the positive choice does nothing.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.util.DialogUtils;

public final class DriveThruRefreshListener implements  DialogUtils.DialogCallback {
    public final DriveThruFragment f;
    public DriveThruRefreshListener(DriveThruFragment f) {
        this.f = f;
    }
    @Override public final void onPositive() {
    }
    @Override public final void onNegative() {
        // If any step throws, the exception is swallowed and the remaining steps are skipped.
        try {
            f.clearState();
            f.pickupViewModel.trackEvent("DriveThru");
            f.host.closeDriveThru();
            f.host.onLocationUnavailable();
            f.host.onStoreSelected(f.selectedStore, f.isForCart);
        } catch (Exception e)
        {
        }
    }
}
