/*
 * Once a bottom sheet dialog is shown, finds its internal sheet view and sets that sheet's
 * behavior to fully expanded.
 */
package app.core.common.shared.support.internal;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface it) {
        // Requires a BottomSheetDialog; a missing sheet view leaves the dialog unchanged.
        View bottomSheetInternal = ((BottomSheetDialog) it).findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {
            // open the sheet fully expanded
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

}
