/*
 * Handles LiveData updates for the checkout screen, with the code given at construction picking
 * the case. Code 0 fills in the user's name and phone number, and any other code handles a Result.
 * On a successful Result with a complete selected method and amount distributions, it moves the
 * checkout to step 4 and opens the Google Pay sheet through the fragment's payments client. On
 * failure, it publishes the failure response on the presenter's failure LiveData.
 */
package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.kfc.me.R;

import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.GooglePayUtils;

public final class CheckOutDataObserver implements Observer {
    public final int type;
    public final CheckOutFragment fragment;

    public CheckOutDataObserver(CheckOutFragment checkOutFragment, int type) {
        this.type = type;
        this.fragment = checkOutFragment;
    }

    @Override
    public final void onChanged(Object value) {
        CheckOutFragment checkOutFragment = this.fragment;
        switch (this.type) {
            case 0:
                Event event = (Event) value;
                if (event.getData() != null) {
                    checkOutFragment.tvName.setText(((UserModel) event.peekContent()).getName());
                    // Every plus sign is removed from the country code before formatting, so
                    // "+971" becomes "971"; getcCode must not return null.
                    String cCode = ((UserModel) event.peekContent()).getcCode().replace("+", "");
                    checkOutFragment.tvNumber.setText(String.format(AppStrings.Companion.getInstance(App.context).getString(R.string.set_phone_with_code), cCode, ((UserModel) event.peekContent()).getNumber()));
                }
                break;
            default:
                Result result = (Result) value;
                // Loading is hidden before the outcome is checked, so it is dismissed on both
                // success and failure.
                checkOutFragment.hideLoading();
                if (result.isSuccessful()) {
                    CheckoutViewsModel checkoutViews = checkOutFragment.cartState.checkoutViews;
                    if (checkoutViews != null && checkoutViews.getAmountDistributions() != null) {
                        MethodsData selectedMethod = checkOutFragment.selectedMethod;
                        // Google Pay starts only when a method is selected with a non-null
                        // merchant id and a non-empty type; otherwise a success does nothing more.
                        if (selectedMethod != null && selectedMethod.getType() != null && checkOutFragment.selectedMethod.getMerchantId() != null
                                && checkOutFragment.selectedMethod.getType().length() > 0) {
                            // The step is set to 4 before the request is built, so it stays 4 even
                            // if building the JSON fails below.
                            checkOutFragment.checkoutStep = 4;
                            float totalAmount = AppUtils3.getTotalAmount(checkOutFragment.cartState.checkoutViews.getAmountDistributions());
                            MethodsData methodsData = checkOutFragment.selectedMethod;
                            Optional<JSONObject> paymentRequestJson;
                            try {
                                // The request uses Google Pay API version 2.0, with one allowed
                                // card payment method built from the selected method, the total as
                                // transaction info, and the method's merchant name, id and origin.
                                JSONObject jSONObject = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
                                jSONObject.put("allowedPaymentMethods", new JSONArray().put(GooglePayUtils.getCardPaymentMethod(methodsData)));
                                // The float total becomes a string by concatenation, so 25.5f is
                                // sent as "25.5".
                                jSONObject.put("transactionInfo", GooglePayUtils.getTransactionInfo("" + totalAmount));
                                jSONObject.put("merchantInfo", new JSONObject().put("merchantName", methodsData.getMerchantName()).put("merchantId", methodsData.getMerchantId()).put("merchantOrigin", methodsData.getMerchantOrigin()));
                                paymentRequestJson = Optional.of(jSONObject);
                            } catch (JSONException unused) {
                                // A JSON error leaves the Optional empty, and the payment sheet is
                                // then skipped without any message.
                                paymentRequestJson = Optional.empty();
                            }
                            if (paymentRequestJson.isPresent()) {
                                PaymentDataRequest paymentDataRequest = PaymentDataRequest.fromJson(paymentRequestJson.get().toString());
                                if (paymentDataRequest != null && checkOutFragment.getActivity() != null) {
                                    // The payment sheet's result returns to the activity under
                                    // request code 1; nothing is shown if the fragment is detached
                                    // and getActivity returns null.
                                    AutoResolveHelper.resolveTask(checkOutFragment.paymentsClient.loadPaymentData(paymentDataRequest), checkOutFragment.getActivity(), 1);
                                }
                            }
                        }
                    }
                } else {
                    // The failure is wrapped in a new Event so that observers of failureLiveData
                    // receive it as a new value.
                    checkOutFragment.presenter.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
        }
    }
}
