package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Yes button of the remove-customization dialog: closes it and removes, through the callback's
 * onNegative as in the app's other remove dialogs (their cancel answers onPositive).
 */
public final class ConfirmDialogListener implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;
    public final int kind;

    public ConfirmDialogListener(DialogUtils.DialogCallback callback, Dialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onNegative();
    }
}
