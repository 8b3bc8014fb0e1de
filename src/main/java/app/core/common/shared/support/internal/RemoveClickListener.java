package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * Buttons of a remove confirmation; kind 1 is "remove" (the callback's onNegative does the
 * removal), any other kind "cancel" (onPositive). The dialog closes first.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;
    public final int kind;

    public RemoveClickListener(DialogUtils.DialogCallback callback, Dialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (kind == 1) {
            callback.onNegative();
        } else {
            callback.onPositive();
        }
    }
}
