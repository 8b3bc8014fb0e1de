package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.util.DialogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the sub-taxes of an order's tax row, headed by the row's localized name when the map has
 * one.
 */
public final class TaxInfoClickListener implements View.OnClickListener {
    public final Object owner;
    public final TextView textView;
    public final Amount amount;
    public final HashMap taxNames;

    public TaxInfoClickListener(Object owner, TextView textView, Amount amount, HashMap taxNames) {
        this.owner = owner;
        this.textView = textView;
        this.amount = amount;
        this.taxNames = taxNames;
    }

    @Override
    public final void onClick(View v) {
        String header = amount.getType();
        if (taxNames != null && taxNames.get(header) != null) {
            header = (String) taxNames.get(header);
        }
        // The popup reads the cart's amount model, which has the same fields as the order's.
        Gson gson = new Gson();
        List<com.sydevan.me.data.model.Amount> subTaxes = gson.fromJson(gson.toJson(amount.getSubTaxList()),
                new TypeToken<List<com.sydevan.me.data.model.Amount>>() { }.getType());
        DialogUtils.showTaxesPopup(textView, subTaxes, taxNames, header, false,
                owner instanceof OrderStatusFragment ? "ThankYou" : "OrderDetail");
    }
}
