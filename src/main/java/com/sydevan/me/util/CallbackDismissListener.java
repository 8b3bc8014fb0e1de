package com.sydevan.me.util;

import android.content.DialogInterface;

/**
 * Passes the dismissal of an add-ons dialog on to the callback's onAddOnsDismiss.
 */
public final class CallbackDismissListener implements DialogInterface.OnDismissListener {

    public final DialogUtils.AddOnCallback callback;

    public CallbackDismissListener(DialogUtils.AddOnCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // There is no null check, so the callback must be set.
        callback.onAddOnsDismiss();
    }
}
