/*
 * Click handler for a rating sheet that holds a dialog callback and the dialog, and answers a tap
 * with the negative branch after closing the dialog.
 */
package lib.core.ui.common.support.helpers;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * "Later" button of the rating sheet: closes it and declines.
 */
public final class RateLaterClickListener implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;

    public RateLaterClickListener(DialogUtils.DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so the negative handler runs with the sheet already
        // closed.
        dialog.dismiss();
        callback.onNegative();
    }
}
