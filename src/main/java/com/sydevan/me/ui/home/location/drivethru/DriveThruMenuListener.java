/*
 * Handles a two-button dialog for the drive-thru fragment: the positive choice closes the
 * fragment's host, and the negative choice does nothing.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.util.DialogUtils;

public final class DriveThruMenuListener implements DialogUtils.DialogCallback{
    public final DriveThruFragment f;
    public DriveThruMenuListener(DriveThruFragment f) {
        this.f = f;
    }
    @Override
    public final void onPositive() {
        f.host.close();
    }
    @Override
    public final void onNegative() {

    }
}
