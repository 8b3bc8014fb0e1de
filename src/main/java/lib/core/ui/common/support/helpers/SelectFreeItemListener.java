package lib.core.ui.common.support.helpers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.me.util.DialogUtils;

/**
 * Confirm button of the free-item sheet: hands the current selection to the callback and closes
 * the sheet.
 */
public final class SelectFreeItemListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final boolean isUpdate;
    public final DialogUtils.FreeItemCallback callback;

    public SelectFreeItemListener(BottomSheetDialog dialog, boolean isUpdate, DialogUtils.FreeItemCallback callback) {
        this.dialog = dialog;
        this.isUpdate = isUpdate;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.onFreeItemSelected(DialogUtils.selectedFreeItems);
        dialog.dismiss();
    }
}
