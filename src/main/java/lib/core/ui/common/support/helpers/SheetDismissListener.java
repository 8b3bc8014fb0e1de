/*
 * Click handler for a two-action bottom sheet: a tap closes the sheet it was built with and
 * reports the decline through the DialogCallback.
 */
package lib.core.ui.common.support.helpers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.me.util.DialogUtils;

/**
 * Negative button (kind 0) or cross (kind 1) of a two-action sheet: closes it and declines.
 */
public final class SheetDismissListener implements View.OnClickListener {
    public final int kind;
    public final DialogUtils.DialogCallback callback;
    public final BottomSheetDialog sheet;

    public SheetDismissListener(int kind, DialogUtils.DialogCallback callback, BottomSheetDialog sheet) {
        this.kind = kind;
        this.callback = callback;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first means onNegative runs with the sheet already closed.
        sheet.dismiss();
        callback.onNegative();
    }
}
