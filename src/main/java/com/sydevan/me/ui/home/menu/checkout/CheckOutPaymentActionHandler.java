/*
 * Handles the choices made in checkout failure dialogs, and runs as an Rx Action that reports the
 * cart's delivery type. onFailureAction branches on the attribute's type (REDIRECTION, API,
 * CHANGE_PAY_METHOD or SYSTEM) and then on its action string. Each branch calls back into the
 * fragment: it shows the payment sheet, forwards a redirection, pre-checks the address or starts
 * payment, ticks the future-slot option, or opens the dialer. run works out a delivery type from
 * the saved address and passes it, with the cart items, to PlaceholderUtil.updateDeliveryType.
 */
package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.SavedAddress;

import java.util.List;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.PlaceholderUtil;
import io.reactivex.functions.Action;

public final class CheckOutPaymentActionHandler implements com.sydevan.me.util.DialogUtils.FailureCallback, Action {
    public final CheckOutFragment fragment;

    public CheckOutPaymentActionHandler(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailureAction(Attributes attributes, boolean z, List isFromPaymentOrOrderSummary) {
        int i = CheckOutFragment.REQUEST_CODE;
        CheckOutFragment checkOutFragment = this.fragment;
        // Types are compared without regard to case, and getType must be non-null because
        // equalsIgnoreCase is called on it directly.
        if (attributes.getType().equalsIgnoreCase("REDIRECTION")) {
            // A null action falls to the else branch and is handed to handleRedirection unchanged.
            if (attributes.getAction() != null && attributes.getAction().equalsIgnoreCase("switch-payment-method")) {
                checkOutFragment.showPaymentSheet();
                return;
            } else {
                checkOutFragment.listener2.handleRedirection(attributes.getAction(), isFromPaymentOrOrderSummary);
                return;
            }
        } else if (attributes.getType().equalsIgnoreCase("API")) {
            if ("order".equalsIgnoreCase(attributes.getAction())) {
                // When z is true, addressType is set to 1 before the order continues; when z is
                // false, addressType keeps its value.
                if (z) {
                    checkOutFragment.addressType = 1;
                }
                // Method id 5 goes through requestPreCheckAddress; every other id calls
                // startGooglePay with null.
                if (checkOutFragment.selectedMethodId == 5) {
                    checkOutFragment.requestPreCheckAddress();
                    return;
                } else {
                    checkOutFragment.startGooglePay(null);
                    return;
                }
            } else if ("advance-slot".equalsIgnoreCase(attributes.getAction())) {
                checkOutFragment.rbFuture.setChecked(true);
                return;
            } else {
                // Any other API action is ignored.
                return;
            }
        } else if (attributes.getType().equalsIgnoreCase("CHANGE_PAY_METHOD")) {
            // The action carries the new method id as a decimal string, and a non-numeric action
            // makes parseInt throw NumberFormatException. deliveryType takes the name of the first
            // method whose id matches, and is left unchanged when none does.
            checkOutFragment.selectedMethodId = Integer.parseInt(attributes.getAction());
            for (MethodsData methodsData : checkOutFragment.paymentMethods) {
                if (methodsData.getId() == checkOutFragment.selectedMethodId) {
                    checkOutFragment.deliveryType = methodsData.getName();
                    break;
                }
            }
            if (checkOutFragment.selectedMethodId == 5) {
                checkOutFragment.requestPreCheckAddress();
                return;
            } else {
                checkOutFragment.startGooglePay(null);
                return;
            }
        } else if (attributes.getType().equalsIgnoreCase("SYSTEM") && "DIALER".equalsIgnoreCase(attributes.getAction()) && checkOutFragment.getContext() != null) {
            String customerCareNumber = checkOutFragment.presenter.appHolder.appComponent.prefManager.getCustomerCareNumber();
            AppUtils2.openDialer(checkOutFragment.getContext(), customerCareNumber);
        }
    }

    @Override
    public final void run() {
        CheckOutFragment checkOutFragment = this.fragment;
        // For example, delivery type 1 with a store subtype of STORE sends 1, type 1 with any
        // other subtype sends 6, and type 3 is sent as 3. getStore must be non-null when the type
        // is 1.
        SavedAddress address = checkOutFragment.cartState.getSavedAddress();
        // Store pickups count as type 1, other type-1 addresses as type 6
        PlaceholderUtil.updateDeliveryType(address.getDeliveryType() == 1 ? address.getStore().getAddressSubType().equalsIgnoreCase("STORE") ? 1 : 6 : address.getDeliveryType(), checkOutFragment.cartItems);
    }
}
