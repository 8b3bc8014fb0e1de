/*
 * Click handler for a bottom sheet that holds a dialog callback and the sheet. On a tap it closes
 * the sheet and takes the callback's positive branch.
 */
package lib.core.ui.common.support.helpers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.me.util.DialogUtils;

/**
 * OK button of the location sheet: closes it and confirms.
 */
public final class LocationOkListener implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final BottomSheetDialog dialog;

    public LocationOkListener(DialogUtils.DialogCallback callback, BottomSheetDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed before the callback runs, so it is already closed when the
        // positive handler runs.
        dialog.dismiss();
        callback.onPositive();
    }
}
