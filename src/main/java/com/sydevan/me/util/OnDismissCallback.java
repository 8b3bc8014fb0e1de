/*
 * Reports a dialog closing to a DialogUtils.DialogCallback.
 */
package com.sydevan.me.util;

import android.content.DialogInterface;

public final class OnDismissCallback implements DialogInterface.OnDismissListener {
    public final DialogUtils.DialogCallback callback;
    /**
     * This is fixed at false, so every dismissal calls onNegative and onPositive is never reached
     * from here.
     */
    public final boolean runOnDismiss = false;

    public OnDismissCallback(DialogUtils.DialogCallback dialogCallback) {
        this.callback = dialogCallback;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.runOnDismiss) {
            this.callback.onPositive();
        } else {
            this.callback.onNegative();
        }
    }
}
