/*
 * Closes the sheet and then reports a positive answer to the dialog callback.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissAndConfirmListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final DialogUtils.DialogCallback callback;

    public DismissAndConfirmListener(BottomSheetDialog dialog, DialogUtils.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The sheet is dismissed before onPositive, and the callback must be non-null since it is
        // not checked.
        dialog.dismiss();
        callback.onPositive();
    }
}
