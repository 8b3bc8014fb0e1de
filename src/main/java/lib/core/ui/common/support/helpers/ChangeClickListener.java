/*
 * Click handler that holds a dialog callback, the dialog and a kind number, and answers a tap with
 * the positive branch of the callback after closing the dialog.
 */
package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Change button of the explore-menu prompt: closes it and confirms.
 */
public final class ChangeClickListener implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;
    public final int kind;

    public ChangeClickListener(DialogUtils.DialogCallback callback, Dialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the callback, so the positive handler sees it closed.
        dialog.dismiss();
        callback.onPositive();
    }
}
