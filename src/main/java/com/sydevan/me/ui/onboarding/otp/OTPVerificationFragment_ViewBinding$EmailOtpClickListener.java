/*
 * Debounced click listener set on the email-code text. It forwards to onViewClicked, which either
 * requests the code by email or continues in verify-later mode.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OTPVerificationFragment_ViewBinding$EmailOtpClickListener extends DebouncingOnClickListener {
    public final OTPVerificationFragment target;

    public OTPVerificationFragment_ViewBinding$EmailOtpClickListener(OTPVerificationFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onViewClicked(view);
    }
}
