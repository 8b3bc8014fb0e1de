/*
 * Handles clicks on a bottom sheet's buttons by closing the sheet and then reporting the choice to
 * a dialog callback.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.util.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final int type;
    public final DialogUtils.DialogCallback callback;
    public final BottomSheetDialog sheet;

    public BottomSheetClickListener(int type, DialogUtils.DialogCallback callback, BottomSheetDialog sheet) {
        this.type = type;
        this.callback = callback;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 reports positive, and every other type reports negative. The sheet is dismissed
        // before the callback in both branches, so the callback runs with the sheet already
        // closing.
        switch (type) {
            case 0:
                sheet.dismiss();
                callback.onPositive();
                break;
            default:
                sheet.dismiss();
                callback.onNegative();
                break;
        }
    }
}
