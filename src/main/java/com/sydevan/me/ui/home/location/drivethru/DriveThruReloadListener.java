/*
 * Handles a two-button dialog for the drive-thru fragment: the negative choice closes the host,
 * and the positive choice does nothing.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.util.DialogUtils;

public final class DriveThruReloadListener implements DialogUtils.DialogCallback {
    public final DriveThruFragment djf;
    public DriveThruReloadListener(DriveThruFragment djf) {
        this.djf = djf;
    }
    @Override public final void onPositive() {
    }
    @Override public final void onNegative() {
        djf.host.close();
    }
}
