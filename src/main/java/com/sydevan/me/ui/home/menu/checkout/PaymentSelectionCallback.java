/*
 * Applies the payment method chosen in a dialog to the checkout screen. It shows the choice, then
 * either requests the pre-check address for Google Pay or passes the card data to the card-payment
 * handling.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;

public final class PaymentSelectionCallback implements DialogUtils.CountryListener {
    public final CheckOutFragment fragment;

    public PaymentSelectionCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentMethodSelected(MethodsData data, SavedCard savedCard, boolean shouldTryAgain) {

        // The result is dropped when the fragment has no activity, the activity is finishing, or
        // the fragment has no view.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getView() == null) {
            return;
        }

        fragment.showSelectedPaymentMethod(data, savedCard, shouldTryAgain);

        // The Google Pay id is read from preferences and defaults to 5 when unset. Null data skips
        // this branch and reaches only the second guard.
        if (data != null && data.getId() == PrefManager.getInstance().prefs.getInt("GOOGLE_PAY_ID", 5)) {
            fragment.requestPreCheckAddress();
        } else {

            // This second guard also requires the fragment to be added and the make-payment view
            // to exist before card handling runs.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || !fragment.isAdded() || fragment.clMakePayment == null)
                return;

            if (data != null) {
                fragment.handleCardPaymentSelected(savedCard, data);
            }
        }
    }

    @Override
    public void hideBinDiscount() {
        // Each null check skips only its own step. Either the label is hidden, or a coupon event
        // with true is emitted, independently of the other.
        if (fragment.tvBinDiscount != null)
            fragment.tvBinDiscount.setVisibility(View.GONE);
        if (fragment.cardPaymentData != null) {
            fragment.cardPaymentData.couponEvent.setValue(new Event<>(true));
        }
    }
}
