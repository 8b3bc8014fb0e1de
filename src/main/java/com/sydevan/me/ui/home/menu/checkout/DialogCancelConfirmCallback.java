/*
 * Confirm-dialog callback in which both buttons clear the fragment's confirmDialog reference. Only
 * the negative button also calls goBack on the host listener.
 */
package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.util.DialogUtils;

public final class DialogCancelConfirmCallback implements DialogUtils.DialogCallback {
    public final CheckOutFragment fragment;

    public DialogCancelConfirmCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.confirmDialog = null;
    }

    @Override
    public void onNegative() {
        fragment.confirmDialog = null;
        fragment.listener2.goBack();
    }
}
