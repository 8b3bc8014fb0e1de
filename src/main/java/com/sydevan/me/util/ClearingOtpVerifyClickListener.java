package com.sydevan.me.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.shared.common.support.helpers.CheckOutHolder;
import app.core.shared.common.support.helpers.OtpCallback;

/**
 * When the OTP verify button is pressed, it clears the four digit fields, closes the sheet and,
 * through the checkout fragment reached from the callback's owner, shows loading, logs the event
 * and starts OTP verification.
 */
public final class ClearingOtpVerifyClickListener implements View.OnClickListener {

    public final AppCompatEditText otpField1;
    public final AppCompatEditText otpField2;
    public final AppCompatEditText otpField3;
    public final AppCompatEditText otpField4;
    public final BottomSheetDialog dialog;
    /**
     * Declared as TaxListener but always cast to OtpCallback, so the object passed in must be that
     * type.
     */
    public final DialogUtils.TaxListener callback;

    public ClearingOtpVerifyClickListener(AppCompatEditText otpField1, AppCompatEditText otpField2,
                                   AppCompatEditText otpField3, AppCompatEditText otpField4,

                                   BottomSheetDialog dialog, OtpCallback callback) {
        this.otpField1 = otpField1;
        this.otpField2 = otpField2;
        this.otpField3 = otpField3;
        this.otpField4 = otpField4;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The fields are cleared before the sheet closes, so the next time the sheet opens it
        // starts empty.
        otpField1.setText(null);
        otpField2.setText(null);
        otpField3.setText(null);
        otpField4.setText(null);
        dialog.cancel();
        // The owner must be a CheckOutHolder whose fragment has a presenter, or the casts and
        // calls below fail.
        OtpCallback otpCallback = (OtpCallback) callback;
        ((CheckOutHolder) otpCallback.owner).fragment.showLoading();
        ((CheckOutHolder) otpCallback.owner).fragment.presenter.trackEvent("OTPVerification", "ClickOnVerify", null);
        ((CheckOutHolder) otpCallback.owner).fragment.checkoutStep = 7;
        ((CheckOutHolder) otpCallback.owner).fragment.presenter.verifyOtp();
    }
}
