/*
 * Expands a bottom sheet dialog fully as soon as it is shown, so it opens at full height rather
 * than at its collapsed peek height.
 */
package com.sydevan.me.util;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {

    public final void onShow(DialogInterface dialogInterface) {
        View bottomSheetInternal = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {
            // State 3 is the Material library's expanded state. If no sheet view is found, nothing
            // happens.
            BottomSheetBehavior.from(bottomSheetInternal).setState(3);
        }
    }
}
