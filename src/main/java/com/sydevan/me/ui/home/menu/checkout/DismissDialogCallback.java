/*
 * Dialog callback whose positive button does nothing. Its negative button closes the shared
 * minimum-amount dialog, clears the loading dialog reference and navigates back.
 */
package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.util.DialogUtils;

public final class DismissDialogCallback implements DialogUtils.DialogCallback {
    public final CheckOutFragment fragment;

    public DismissDialogCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        if (DialogUtils.minimumAmountDialog != null && DialogUtils.minimumAmountDialog.isShowing()) {
            DialogUtils.minimumAmountDialog.dismiss();
        }
        fragment.loadingDialog = null;
        fragment.listener2.goBack();
        // The menu is reopened only when the order is not a future order.
        if (!fragment.isFutureOrder)
            fragment.listener2.showMenu(true);
    }
}
