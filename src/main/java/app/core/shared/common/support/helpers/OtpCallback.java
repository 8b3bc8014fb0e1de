package app.core.shared.common.support.helpers;

import com.sydevan.me.util.DialogUtils;

/**
 * The OTP sheet's listener; owner is what the verify click reports to.
 */
public final class OtpCallback implements DialogUtils.TaxListener {
    public final Object owner;

    public OtpCallback(Object owner) {
        this.owner = owner;
    }
}
