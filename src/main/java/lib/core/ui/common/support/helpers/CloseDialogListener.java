package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog. Its dismiss listener, if any, still runs.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public CloseDialogListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
