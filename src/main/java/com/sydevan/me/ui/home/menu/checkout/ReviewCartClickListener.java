package com.sydevan.me.ui.home.menu.checkout;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils;

/**
 * The review-cart button of a checkout dialog: closes the dialog and takes the user back to the
 * cart through the callback's negative action.
 */
public final class ReviewCartClickListener implements View.OnClickListener {
    public final DialogUtils.DialogCallback callback;
    public final Dialog dialog;

    public ReviewCartClickListener(DialogUtils.DialogCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onNegative();
    }
}
