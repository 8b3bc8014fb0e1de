package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

/**
 * Posted once the drive-thru screen is laid out: starts measuring the keyboard height, which
 * needs the screen attached to its window.
 */
public final class PickupLayoutRunnable implements Runnable {

    public final DriveThruFragment fragment;

    public PickupLayoutRunnable(DriveThruFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                && fragment.progressDialog != null) {
            fragment.progressDialog.start();
        }
    }
}
