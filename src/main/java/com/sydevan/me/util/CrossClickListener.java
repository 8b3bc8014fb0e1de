package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Cross of the remove-item sheet: closes it without removing anything.
 */
public final class CrossClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public CrossClickListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
