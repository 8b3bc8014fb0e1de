/*
 * Confirms a payment choice from a bottom sheet: on click it passes the chosen method or saved
 * card and the remember checkbox state to the callback, then closes the sheet. The choice lives in
 * one-element arrays read only at click time, so the caller can change element 0 after building
 * the listener and the click sees the latest choice.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.home.menu.checkout.PaymentSelectionCallback;
import com.sydevan.me.util.DialogUtils;

public final class PaymentMethodClickListener implements View.OnClickListener{
    public final MethodsData[] methods;
    public final SavedCard[] cards;
    public final DialogUtils.CountryListener callback;
    public final AppCompatCheckBox rememberCheckbox;
    public final BottomSheetDialog sheet;

    public PaymentMethodClickListener(MethodsData[] methods,
                  SavedCard[] cards,
                  PaymentSelectionCallback callback,
                  AppCompatCheckBox rememberCheckbox,
                  BottomSheetDialog sheet) {
        this.methods = methods;
        this.cards = cards;
        // The constructor only accepts a PaymentSelectionCallback, which is the type onClick casts
        // this field back to.
        this.callback = callback;
        this.rememberCheckbox = rememberCheckbox;
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With neither a method nor a card chosen the click is ignored and the sheet stays open;
        // either one alone is enough, and the other is passed on as null.
        if (this.methods[0] != null || this.cards[0] != null) {
            boolean isChecked = this.rememberCheckbox.isChecked();
            ((PaymentSelectionCallback) this.callback).onPaymentMethodSelected(this.methods[0], this.cards[0], isChecked);
            this.sheet.dismiss();
        }
    }
}
