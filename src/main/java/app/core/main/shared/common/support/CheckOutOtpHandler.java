package app.core.main.shared.common.support;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The checkout screen the OTP verification reports to.
 */
public final class CheckOutOtpHandler {
    public final CheckOutFragment fragment;

    public CheckOutOtpHandler(CheckOutFragment fragment) {
        this.fragment = fragment;
    }
}
