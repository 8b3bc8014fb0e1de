/*
 * Click handler for the button that carries on with the payment while the discount offer is left
 * unused. Besides the dialog and the proceed callback, it also holds a kind number and a
 * concession type.
 */
package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Proceed button of the bin promotion dialog: closes it and goes on without the discount.
 */
public final class BinProceedListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;
    public final DialogUtils.ProceedCallback callback;
    public final Integer concessionType;

    public BinProceedListener(Dialog dialog, int kind, DialogUtils.ProceedCallback callback, Integer concessionType) {
        this.dialog = dialog;
        this.kind = kind;
        this.callback = callback;
        this.concessionType = concessionType;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed before the callback runs, so any screen the callback opens appears
        // without it.
        dialog.dismiss();
        callback.onProceed();
    }
}
