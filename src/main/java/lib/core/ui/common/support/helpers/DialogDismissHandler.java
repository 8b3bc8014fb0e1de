package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Closes the dialog and answers the callback. Kinds 0 and 3 are confirming buttons; kind 2 is
 * the explore-menu text, which declines.
 */
public final class DialogDismissHandler implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;
    public final int kind;

    public DialogDismissHandler(DialogUtils.DialogCallback callback, Dialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (kind == 2) {
            callback.onNegative();
        } else {
            callback.onPositive();
        }
    }
}
