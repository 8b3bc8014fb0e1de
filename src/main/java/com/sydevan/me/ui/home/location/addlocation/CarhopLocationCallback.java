/*
 * Dialog callback whose negative button leaves the carhop screen: it hides the keyboard, logs a
 * carhop event, goes back, reports the location as unavailable and opens dine-in with the
 * fragment's checkout and cart flags.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils;

public final class CarhopLocationCallback implements DialogUtils.DialogCallback {

    public final CarhopFragment fragment;

    public CarhopLocationCallback(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        // Exceptions are swallowed, so if one step throws, the steps after it are skipped without
        // any message.
        try {
            fragment.hideSoftKeyboard();
            fragment.viewModel.logCarhopEvent("Carhop");
            fragment.host.onBack();
            fragment.host.onLocationUnavailable();
            fragment.host.navigateDineIn(fragment.forCheckout, fragment.forCart);
        }
        catch (Exception ex) {}
    }
}
