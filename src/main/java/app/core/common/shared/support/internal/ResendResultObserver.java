package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.otp.OtpResponseData;

/**
 * Passes an OTP response on to the view model as an event. kind 19 feeds resendOtpResult.
 */
public final class ResendResultObserver implements Observer<Object> {
    public final OtpViewModel viewModel;
    public final int kind;

    public ResendResultObserver(OtpViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object result) {
        if (kind == 19) {
            viewModel.resendOtpResult.setValue(new Event<>((Result<OtpResponseData>) result));
        }
    }
}
