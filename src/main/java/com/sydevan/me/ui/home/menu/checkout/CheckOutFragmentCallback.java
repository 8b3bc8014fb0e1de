/*
 * Payment listener that holds a reference to its checkout fragment and overrides no methods.
 */
package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.util.DialogUtils;

public final class CheckOutFragmentCallback implements DialogUtils.PaymentListener {
    public final CheckOutFragment fragment;

    public CheckOutFragmentCallback(CheckOutFragment checkOutFragment) {
        this.fragment = checkOutFragment;
    }
}
