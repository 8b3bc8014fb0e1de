package com.sydevan.me.util;

import android.widget.CompoundButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Reacts to any change in the checked state, whether it is now on or off, by cancelling the
 * add-ons and closing the sheet.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final DialogUtils.AddOnCallback callback;
    public final BottomSheetDialog dialog;

    public CheckedChangeListener(DialogUtils.AddOnCallback callback, BottomSheetDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The callback runs before the cancel, so it reacts before any listener on the sheet's
        // cancel or dismiss.
        callback.onAddOnsCancel();
        dialog.cancel();
    }
}
