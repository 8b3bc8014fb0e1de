/*
 * A click dismisses the sheet and then calls onNegative on the callback given at construction, so
 * the callback runs with the sheet already closing.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Cross of the multi-country-off sheet: closes it and declines.
 */
public final class MultiCountryCloseListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final DialogUtils.DialogCallback callback;

    public MultiCountryCloseListener(BottomSheetDialog sheet, DialogUtils.DialogCallback callback) {
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        callback.onNegative();
    }
}
