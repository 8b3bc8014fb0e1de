/*
 * Runs when the dialog is cancelled, for example by the back key, rather than merely dismissed,
 * and turns that into the callback's negative answer so both ways out reach one handler.
 */
package app.core.common.shared.support.internal;

import android.content.DialogInterface;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.util.DialogUtils;

/**
 * Cancelling the expired-offer dialog answers it like its button: the callback hears onNegative.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogUtils.DialogCallback callback;
    public final String message;
    public final ProductDbDto product;

    public DialogCancelListener(DialogUtils.DialogCallback callback, String message, ProductDbDto product) {
        this.callback = callback;
        this.message = message;
        this.product = product;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // With a null callback, cancelling does nothing instead of throwing.
        if (callback != null) {
            callback.onNegative();
        }
    }
}
