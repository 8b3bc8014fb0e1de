/*
 * Dismisses its bottom sheet on click without notifying any callback.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick( View v) {
        // The dialog is dismissed, not cancelled, so cancel listeners on it do not fire.
        dialog.dismiss();
    }
}
