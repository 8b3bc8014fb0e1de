/*
 * Handles the outcome of a country or payment choice dialog during checkout for one
 * CheckOutFragment, using the method data, optional saved card and card-flow flag stored at
 * construction. Dismissing the dialog may reset the fragment's switch. Selecting stores the chosen
 * payment type on the fragment and redraws the payment section.
 */
package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.util.DialogUtils;

import java.util.HashMap;

public final class CheckOutCountryCallback implements DialogUtils.CountryCallback {
    public final CheckOutFragment fragment;
    public final SavedCard card;
    public final MethodsData data;
    public final boolean isCardFlow;

    public CheckOutCountryCallback(MethodsData methodsData, SavedCard savedCard, CheckOutFragment checkOutFragment, boolean isCardFlow) {
        this.fragment = checkOutFragment;
        this.card = savedCard;
        this.data = methodsData;
        this.isCardFlow = isCardFlow;
    }

    @Override
    public final void onCountryDismissed() {
        final SavedCard card = this.card;
        if (card != null) {
            CheckOutFragment checkOutFragment = this.fragment;
            HashMap<String, Integer> cardIndexMap = checkOutFragment.cardIndexMap;
            // Resets only when the card's token maps to index 0 in the fragment's card index map;
            // a null map, a missing token or a null index leaves the switch alone.
            if (cardIndexMap != null && cardIndexMap.containsKey(card.getToken()) && checkOutFragment.cardIndexMap.get(card.getToken()) != null
                    && checkOutFragment.cardIndexMap.get(card.getToken()).intValue() == 0) {
                // The switch listener is turned off around setChecked so that unchecking here does
                // not run the fragment's switch handling, and it is turned back on afterwards.
                checkOutFragment.setSwitchListenerEnabled(false);
                checkOutFragment.switchView.setChecked(false);
                checkOutFragment.setSwitchListenerEnabled(true);
            }
        }
    }

    @Override
    public final void onCountrySelected(String paymentType) {
        // paymentType must not be null, since equals is called on it.
        boolean equal0 = paymentType.equals("ENABLE");
        final SavedCard card = this.card;
        CheckOutFragment checkOutFragment = this.fragment;
        if (equal0 && card != null) {
            // For ENABLE with a card present, the card's lightning block flag is set to 0 and the
            // fragment is resynced before the method is shown.
            card.setIsLightningBlocked(0);
            checkOutFragment.syncCardLightningState();
        }
        checkOutFragment.paymentType = paymentType;
        // Every selection clears the delivery note and the card-required flag, whatever type was
        // chosen.
        checkOutFragment.deliveryNote = "";
        checkOutFragment.isCardRequired = false;
        checkOutFragment.showSelectedPaymentMethod(this.data, card, this.isCardFlow);
        checkOutFragment.refreshPaymentMethods();
    }
}
