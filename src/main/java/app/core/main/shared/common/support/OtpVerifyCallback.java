package app.core.main.shared.common.support;

import com.sydevan.me.util.DialogUtils;

/**
 * The checkout's listener for the OTP sheet's verify button; the handler reaches the screen.
 */
public final class OtpVerifyCallback implements DialogUtils.OtpVerifyListener {
    public final CheckOutOtpHandler handler;

    public OtpVerifyCallback(CheckOutOtpHandler handler) {
        this.handler = handler;
    }
}
