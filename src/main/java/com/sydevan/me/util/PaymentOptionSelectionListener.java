/*
 * Handles the user picking a payment method in the payment sheet. The methods and cards arrays are
 * one-element holders, so whoever holds the same arrays sees the change. Picking a method writes
 * it to the method slot, clears the card slot and enables the pay button. It also clears the
 * default flag of every saved card in the adapter, so a method and a saved card are never selected
 * at the same time.
 */
package com.sydevan.me.util;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.ui.home.menu.checkout.PaymentSelectionCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class PaymentOptionSelectionListener implements PaymentOptionAdapter.PaymentMethodListener {
    public final MethodsData[] methods;
    public final SaveCardsAdapter[] saveCardsAdapters;
    public final Context context;
    public final DialogUtils.PaymentOptionListener dialogCallback;
    public final BottomSheetDialog sheet;
    public final SavedCard[] cards;
    public final AppCompatButton button;
    public final PaymentOptionAdapter[] paymentOptionAdapters;
    public final float amount;

    public PaymentOptionSelectionListener(AppCompatButton button, MethodsData[] methods, SavedCard[] cards, SaveCardsAdapter[] saveCardsAdapterArr, PaymentSelectionCallback paymentSelectionCallback, BottomSheetDialog sheet, FragmentActivity activity, float amount, PaymentOptionAdapter[] paymentOptionAdapterArr) {
        this.button = button;
        this.methods = methods;
        this.cards = cards;
        this.saveCardsAdapters = saveCardsAdapterArr;
        this.dialogCallback = paymentSelectionCallback;
        this.sheet = sheet;
        this.context = activity;
        this.amount = amount;
        this.paymentOptionAdapters = paymentOptionAdapterArr;
    }

    public final void selectPaymentMethod(MethodsData dataModel) {
        boolean valueChanged = false;
        this.button.setEnabled(true);
        // Slot 0 of each array holds the current choice. Setting a method clears the card, so only
        // one of the two is selected.
        this.methods[0] = dataModel;
        this.cards[0] = null;
        SaveCardsAdapter saveCardsAdapter = this.saveCardsAdapters[0];
        // If slot 0 holds no adapter, the saved-card list is left untouched.
        if (saveCardsAdapter != null) {
            // A payment method was chosen, so no saved card stays the default
            int i = 0;
            while (true) {
                List<SavedCard> savedCards = saveCardsAdapter.savedCards;
                if (i >= savedCards.size()) {
                    break;
                }
                // Any card with a non-zero default value is reset. For example, defaults 1, 0, 1
                // become 0, 0, 0 and the list is refreshed once.
                if (savedCards.get(i).getDefaultValue() != 0) {
                    savedCards.get(i).setDefaultValue(0);
                    valueChanged = true;
                }
                i++;
            }
            // The list is redrawn only if some card changed, so nothing is rebound when no card
            // was the default.
            if (valueChanged) {
                saveCardsAdapter.notifyDataSetChanged();
            }
        }
    }
}
