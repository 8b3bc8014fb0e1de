/*
 * Handles a dialog button click: action 0 confirms by calling onPositive, any other action calls
 * onNegative, and the dialog is then dismissed.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

public final class DialogClickListener implements View.OnClickListener {

    public final DialogUtils.DialogCallback callback;
    public final int action;
    public final Dialog dialog;

    public DialogClickListener(
            final DialogUtils.DialogCallback callback,
            final Dialog dialog,
            final int action) {
        this.action = action;
        this.callback = callback;
        this.dialog = dialog;
    }

    /**
     * A confirming button.
     */
    public DialogClickListener(final DialogUtils.DialogCallback callback, final Dialog dialog) {
        this(callback, dialog, 0);
    }

    /**
     * A cancelling button.
     */
    public DialogClickListener(final Dialog dialog, final DialogUtils.DialogCallback callback) {
        this(callback, dialog, 1);
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                // With a null callback, the confirming branch leaves the dialog open, while the
                // cancelling branch below always dismisses it.
                if (null != callback) {
                    callback.onPositive();
                    dialog.dismiss();
                }
                break;
            // Covers the 1 set by the cancelling constructor and any other non-zero action.
            default:
                if (null != callback) {
                    callback.onNegative();
                }
                dialog.dismiss();
                break;
        }
    }
}
