/*
 * Verifies a four-character OTP during checkout. On click it joins the four boxes into one code.
 * If the code is valid and a callback exists, it builds a verification request from the user's
 * login medium, country code and saved address. It sends the request asynchronously and connects
 * the response to the checkout view model's verifyOtpResult.
 */
package com.sydevan.me.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import app.core.common.shared.support.internal.CartTextUtils;
import app.core.main.shared.common.support.CheckOutOtpHandler;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.main.shared.common.support.OtpVerifiedObserver;
import app.core.main.shared.common.support.OtpVerifyCallback;
import app.core.common.shared.support.internal.VerifyOtpCallback;
import androidx.lifecycle.MutableLiveData;

public final class OtpVerifyClickListener implements View.OnClickListener {
    public final AppCompatEditText box1;
    public final AppCompatEditText box2;
    public final AppCompatEditText box3;
    public final AppCompatEditText box4;
    public final DialogUtils.OtpVerifyListener callback;
    public final String mobile;

    public OtpVerifyClickListener(AppCompatEditText box1, AppCompatEditText box2, AppCompatEditText box3, AppCompatEditText box4, OtpVerifyCallback checkOutFragmentCallback, String mobile) {
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.box4 = box4;
        this.callback = checkOutFragmentCallback;
        this.mobile = mobile;
    }

    public final void onClick(View view) {
        // Each box is trimmed before joining. For example, boxes holding "1", "2", " " and "4"
        // give "124", which fails the length check below.
        String otp = this.box1.getText().toString().trim() + this.box2.getText().toString().trim() + this.box3.getText().toString().trim() + this.box4.getText().toString().trim();
        // A code with any length other than 4, or a missing callback, makes the click do nothing.
        if (!CartTextUtils.isEmpty(otp) && otp.length() == 4 && this.callback != null) {
            String mobile = this.mobile;
            // The callback must be an OtpVerifyCallback. Its handler gives access to the checkout
            // fragment.
            CheckOutOtpHandler checkOutCallback = ((OtpVerifyCallback) this.callback).handler;
            checkOutCallback.fragment.hideKeyboard();
            CheckOutFragment checkOutFragment = checkOutCallback.fragment;
            // The fragment's checkout step is set to 6 before the request is sent.
            checkOutFragment.checkoutStep = 6;
            CheckOutViewModel viewModel = checkOutFragment.presenter;
            UserModel user = PrefManager.getInstance().getUser();
            // Users without a login medium verified by OTP; others came from a social login
            String medium = user != null && CartTextUtils.isEmpty(user.getMedium()) ? "OTP" : "SOCIAL";
            MutableLiveData result = new MutableLiveData<>();
            String countryCode = PrefManager.getCountryCode();
            OTPVerificationRequestModel request = new OTPVerificationRequestModel(otp, 0, countryCode, 0, mobile, medium);
            SavedAddress address = PrefManager.getInstance().getSavedAddress();
            if (address != null) {
                // Delivery type 2 takes the id and address type from the saved address. Any other
                // type takes them from the saved store. With no saved address, neither field is
                // set.
                request.setAddressId(address.getDeliveryType() == 2 ? address.getAddress().getId()
                        : address.getStore().getId());
                request.setAddressType(address.getDeliveryType() == 2 ? address.getAddress().getAddressType()
                        : address.getStore().getAddressType());
            }
            // The call is queued asynchronously and VerifyOtpCallback is given the result
            // LiveData. addSource then passes each value posted there to an OtpVerifiedObserver
            // built for the view model.
            ApiServiceManager.getInstance().apiClient.verifyOtp(request).enqueue(new VerifyOtpCallback(result));
            OtpVerifiedObserver observer = new OtpVerifiedObserver(viewModel);
            // Every valid click adds one more source to verifyOtpResult.
            viewModel.verifyOtpResult.addSource(result, observer);
        }

    }
}
