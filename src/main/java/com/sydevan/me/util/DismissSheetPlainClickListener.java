/*
 * Click handler that dismisses its stored bottom sheet dialog. A dismiss, unlike a cancel, does
 * not fire the cancel listener.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetPlainClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public DismissSheetPlainClickListener(BottomSheetDialog sheet2) {
        this.sheet = sheet2;
    }

    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
