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

/**
 * Holds what card selection needs. The arrays are stored by reference, not copied, so element
 * writes made by the creator or by this listener are seen by both.
 */
public final class SavedCardSelectionListener implements SaveCardsAdapter.OnCardSelectedListener {
    public final SavedCard[] cards;
    public final float density;
    public final DialogUtils.PaymentOptionListener callback;
    public final AppCompatButton button;
    public final MethodsData[] methods;
    public final AppCompatCheckBox checkBox;
    public final SaveCardsAdapter[] saveCardAdapters;
    public final PaymentOption option;
    public final Context context;
    public final PaymentOptionAdapter[] paymentAdapters;
    public final BottomSheetDialog sheet;

    /**
     * The parameter named appCompatTextView is a PaymentOption and is stored in option. The
     * activity is stored as context.
     */
    public SavedCardSelectionListener(SavedCard[] savedCardArr, PaymentOption appCompatTextView, MethodsData[] dataArr, AppCompatButton appCompatButton, PaymentOptionAdapter[] paymentOptionAdapterArr, BottomSheetDialog bottomSheetDialog, PaymentSelectionCallback paymentSelectionCallback, AppCompatCheckBox appCompatCheckBox, FragmentActivity activity, float f, SaveCardsAdapter[] saveCardsAdapterArr) {
        this.cards = savedCardArr;
        this.option = appCompatTextView;
        this.methods = dataArr;
        this.button = appCompatButton;
        this.paymentAdapters = paymentOptionAdapterArr;
        this.sheet = bottomSheetDialog;
        this.callback = paymentSelectionCallback;
        this.checkBox = appCompatCheckBox;
        this.context = activity;
        this.density = f;
        this.saveCardAdapters = saveCardsAdapterArr;
    }
}
