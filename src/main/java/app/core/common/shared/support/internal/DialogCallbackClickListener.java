/*
 * Click listener that closes a dialog and reports the choice to a DialogCallback; the
 * constructor's argument order picks the behavior.
 */
package app.core.common.shared.support.internal;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

public final class DialogCallbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final DialogUtils.DialogCallback callback;

    public DialogCallbackClickListener(Dialog dialog, DialogUtils.DialogCallback dialogCallback) {
        this.kind = 0;
        this.dialog = dialog;
        this.callback = dialogCallback;
    }

    public DialogCallbackClickListener(DialogUtils.DialogCallback dialogCallback, Dialog dialog) {
        this.kind = 1;
        this.callback = dialogCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DialogUtils.DialogCallback dialogCallback = this.callback;
        Dialog dialog = this.dialog;
        switch (kind) {
            // Kind 0, from the (dialog, callback) constructor: dismiss first, then onPositive; the
            // callback must be non-null.
            case 0:
                dialog.dismiss();
                dialogCallback.onPositive();
                return;
            // Kind 1: onNegative runs before dismissal and is skipped when the callback is null.
            default:
                if (dialogCallback != null) {
                    dialogCallback.onNegative();
                }
                dialog.dismiss();
                return;
        }
    }
}
