/*
 * A click dismisses the sheet and then calls onPositive on the callback given at construction, so
 * the callback runs with the sheet already closing.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Confirm action of the cart price change sheet: closes it and confirms.
 */
public final class PriceChangeConfirmListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final DialogUtils.DialogCallback callback;

    public PriceChangeConfirmListener(BottomSheetDialog sheet, DialogUtils.DialogCallback callback) {
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        callback.onPositive();
    }
}
