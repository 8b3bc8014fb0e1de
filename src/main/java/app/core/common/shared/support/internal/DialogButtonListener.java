/*
 * Click listener for dialog buttons, whose mode fixes which DialogCallback method runs and whether
 * it runs before or after the dialog closes.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogButtonListener implements View.OnClickListener {
    final public DialogUtils.DialogCallback callback;
    final public Dialog dialog;
    final public int mode;
    final public String message;
    final public ProductDbDto product;

    public DialogButtonListener(BottomSheetDialog dialog,
                                DialogUtils.DialogCallback callback) {
        // This constructor always uses mode 1, the close-then-negative path.
        this.mode = 1;
        this.dialog = dialog;
        this.callback = callback;
        this.message = null;
        this.product = null;
    }

    public DialogButtonListener(int mode, DialogUtils.DialogCallback callback,
                                BottomSheetDialog dialog) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
        this.message = null;
        this.product = null;
    }

    /**
     * The button of the expired-offer message (message is its text, product the offer): any mode
     * other than 0 and 1, so it calls onNegative and then dismisses.
     */
    public DialogButtonListener(DialogUtils.DialogCallback callback, String message, ProductDbDto product,
                                Dialog dialog) {
        this.mode = 2;
        this.callback = callback;
        this.dialog = dialog;
        this.message = message;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Mode 0 calls onPositive before closing; with a null callback it just closes.
                if (this.callback != null) {
                    this.callback.onPositive();
                }
                // cancel() also fires any cancel listener set on the dialog, unlike the dismiss()
                // used by the default branch.
                this.dialog.cancel();
                return;
            case 1:
                // Mode 1 cancels first and then calls onNegative, so the callback runs after the
                // dialog has been cancelled.
                this.dialog.cancel();
                if (this.callback != null) {
                    this.callback.onNegative();
                    return;
                }
                return;
            default:
                // Mode 2 and any other value call onNegative first and then dismiss.
                this.callback.onNegative();
                this.dialog.dismiss();
                return;
        }
    }
}
