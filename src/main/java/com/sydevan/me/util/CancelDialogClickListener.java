package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Cancels its bottom sheet on click, which also fires any cancel or dismiss listeners on that
 * sheet.
 */
public final class CancelDialogClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public CancelDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
