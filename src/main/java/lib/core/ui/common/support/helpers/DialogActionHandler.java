package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Closes the dialog and answers the callback. Kind 3 is a confirming button; kinds 0 and 4 are
 * cancel and dismiss buttons.
 */
public final class DialogActionHandler implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;
    public final int kind;

    public DialogActionHandler(DialogUtils.DialogCallback callback, Dialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (kind == 3) {
            callback.onPositive();
        } else {
            callback.onNegative();
        }
    }
}
