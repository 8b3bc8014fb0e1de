/*
 * Handles the confirm button of the call-rider dialog: it logs a CalledDriver tracking event with
 * the order's status, then opens the dialer on the rider's phone.
 */
package app.core.common.shared.support.internal;

import android.content.DialogInterface;

import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;

/**
 * On a confirmed call, opens the dialer with the rider's phone and logs the call.
 */
public final class DriverCallListener implements DialogInterface.OnClickListener {
    public final RiderTrackingOrderStatusModel riderStatus;
    public final RiderTrackingFragment fragment;

    public DriverCallListener(RiderTrackingOrderStatusModel riderStatus, RiderTrackingFragment fragment) {
        this.riderStatus = riderStatus;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Logging needs both the view model and the order; without either the dialer still opens,
        // only unlogged.
        if (fragment.viewModel != null && fragment.orderInfo != null) {
            fragment.viewModel.logTrackingEvent(fragment.orderInfo, String.valueOf(fragment.orderInfo.getStatus()),
                    "CalledDriver", null, "true");
        }
        // requireContext throws IllegalStateException if the fragment is detached when the button
        // is pressed.
        AppUtils2.openDialer(fragment.requireContext(), riderStatus.getDriverPhone());
    }
}
