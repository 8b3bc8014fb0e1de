package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;
import com.kfc.me.R;

/**
 * Asks before calling the rider: the dialog shows the rider's name and phone, and confirming
 * hands over to the listener.
 */
public final class DialogListener {
    public static void callDriver(Context context, RiderTrackingOrderStatusModel riderStatus, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(riderStatus.getDriverName())
                .setMessage(riderStatus.getDriverPhone())
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
