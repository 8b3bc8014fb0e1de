package lib.core.ui.common.support.helpers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the sheet. dismiss fires the sheet's dismiss listener but not its cancel listener.
 */
public final class DismissSheetListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final int kind;

    public DismissSheetListener(BottomSheetDialog sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
