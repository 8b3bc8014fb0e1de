/*
 * Holds what a saved-card selection in the payment sheet works with. This covers one-element
 * arrays for the chosen card, the chosen method and the two list adapters. It also keeps the pay
 * button, a checkbox, the sheet, the payment option, the selection callback and a density value.
 */
package com.sydevan.me.util;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.ui.home.menu.checkout.PaymentSelectionCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SavedCardSelectionListener implements SaveCardsAdapter.OnCardSelectedListener {
    /**
     * Slot 0 holds the currently chosen card. The array itself is the holder, so a write there is
     * seen by every holder of the same array.
     */
    public final SavedCard[] cards;
    /**
     * The density is stored exactly as given. The constructor neither checks nor scales it.
     */
    public final float density;
    public final DialogUtils.PaymentOptionListener callback;
    public final AppCompatButton button;
    /**
     * Slot 0 holds the chosen payment method, kept in the same one-element holder style as cards.
     */
    public final MethodsData[] methods;
    public final AppCompatCheckBox checkBox;
    /**
     * Because the adapters sit in arrays, slot 0 can be filled after this listener is built.
     */
    public final SaveCardsAdapter[] saveCardAdapters;
    public final PaymentOption option;
    public final Context context;
    public final PaymentOptionAdapter[] paymentAdapters;
    public final BottomSheetDialog sheet;

    /**
     * The activity is stored as context.
     */
    public SavedCardSelectionListener(SavedCard[] cards, PaymentOption option, MethodsData[] methods, AppCompatButton button, PaymentOptionAdapter[] paymentOptionAdapterArr, BottomSheetDialog bottomSheetDialog, PaymentSelectionCallback paymentSelectionCallback, AppCompatCheckBox checkBox, FragmentActivity activity, float density, SaveCardsAdapter[] saveCardsAdapterArr) {
        this.cards = cards;
        this.option = option;
        this.methods = methods;
        this.button = button;
        this.paymentAdapters = paymentOptionAdapterArr;
        this.sheet = bottomSheetDialog;
        this.callback = paymentSelectionCallback;
        this.checkBox = checkBox;
        this.context = activity;
        this.density = density;
        this.saveCardAdapters = saveCardsAdapterArr;
    }
}
