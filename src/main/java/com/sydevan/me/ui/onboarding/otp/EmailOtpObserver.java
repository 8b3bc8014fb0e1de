package com.sydevan.me.ui.onboarding.otp;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.otp.OtpResponseData;

import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.OtpViewModel;

/**
 * Observes the result of requesting an OTP for the user email.
 * When the response carries an OTP id, the event is logged and the OTP id and email
 * are passed on to the fragment's listener.
 */
public final class EmailOtpObserver implements Observer {
    public final EmailVerificationFragment fragment;

    public EmailOtpObserver(EmailVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        //noinspection unchecked
        Event<Result<OtpResponseData>> event = (Event<Result<OtpResponseData>>) object;

        // Skips results already marked handled, so a re-delivered event neither hides the loader
        // again nor starts a second OTP request.
        if (!event.isAlreadyHandled()) {
            fragment.hideLoading();

            Result<OtpResponseData> result = event.getData();
            // A missing result, missing data or empty OTP id only hides the loader. Nothing is
            // logged and the listener is not called.
            if (result != null && result.getData() != null && !CartTextUtils.isEmpty(result.getData().getOtpid())) {
                fragment.viewModel.logLoginEvent("EmailIDVerification", "RequestOTP", "ClickOnSubmit", null, null, null);

                EmailVerificationFragment.EmailVerificationCallbacks listener = fragment.listener;
                OtpViewModel viewModel = fragment.viewModel;
                listener.onLoginRequested(viewModel.otpVerified, viewModel.otpSent, true,
                        result.getData().getOtpid(), result.getData().getEmail(), false, "OTP");
            }
        }
    }
}
