/*
 * Click handler that cancels its bottom sheet dialog. Unlike dismiss, cancel also fires the
 * dialog's cancel listener before it closes.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public CancelSheetClickListener(BottomSheetDialog sheet2) {
        this.sheet = sheet2;
    }

    public final void onClick(View view) {
        this.sheet.cancel();
    }
}
