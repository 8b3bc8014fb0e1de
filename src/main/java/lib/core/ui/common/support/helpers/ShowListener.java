/*
 * Show listener that fully expands a Material bottom-sheet dialog as soon as it appears.
 */
package lib.core.ui.common.support.helpers;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;

/**
 * Opens the add-ons sheet fully expanded once it shows.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast needs a BottomSheetDialog; design_bottom_sheet is the Material library's
        // container for the sheet's content.
        View bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        // Without that container nothing changes, and the sheet keeps its default state.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
