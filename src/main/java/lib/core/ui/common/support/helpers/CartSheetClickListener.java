package lib.core.ui.common.support.helpers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.me.util.DialogUtils;

/**
 * Kind 0 is the sheet's positive action and confirms; kind 1 is its cross and declines. The
 * sheet closes either way.
 */
public final class CartSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogUtils.DialogCallback callback;
    public final BottomSheetDialog sheet;

    public CartSheetClickListener(int kind, DialogUtils.DialogCallback callback, BottomSheetDialog sheet) {
        this.kind = kind;
        this.callback = callback;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        if (kind == 0) {
            callback.onPositive();
        } else {
            callback.onNegative();
        }
    }
}
