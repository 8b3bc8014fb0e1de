package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

/**
 * "Get the discount" button of the bin promotion dialog: closes it, so another card can be
 * picked.
 */
public final class PaymentSheetClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public PaymentSheetClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
