package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

/**
 * Cross button of the bin promotion dialog: closes it without proceeding.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
