/*
 * Click handler that holds a kind number, a dialog callback and the dialog. On a tap it closes the
 * dialog and takes the callback's negative branch.
 */
package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Cancel button of the number-already-added dialog: closes it and declines.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;

    public ConfirmClickListener(int kind, DialogUtils.DialogCallback callback, Dialog dialog) {
        this.kind = kind;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed first, so it never remains on screen behind what the negative
        // handler does next.
        dialog.dismiss();
        callback.onNegative();
    }
}
