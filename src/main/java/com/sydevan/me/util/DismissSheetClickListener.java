/*
 * Click handler that dismisses the bottom sheet dialog it was built with. No cancel listener runs.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public DismissSheetClickListener(BottomSheetDialog sheet2) {
        this.sheet = sheet2;
    }

    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
