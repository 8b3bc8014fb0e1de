package app.core.shared.common.support.helpers;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * Holds the checkout screen for the OTP sheet's callbacks.
 */
public final class CheckOutHolder {
    public final CheckOutFragment fragment;

    public CheckOutHolder(CheckOutFragment fragment) {
        this.fragment = fragment;
    }
}
