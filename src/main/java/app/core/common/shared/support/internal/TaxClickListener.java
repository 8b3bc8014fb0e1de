/*
 * Handles clicks on a tax row by opening a tax breakdown anchored to the given text view. The
 * breakdown lists the amount's sub-taxes under a title taken from the amount's type.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.TextView;

import com.sydevan.me.data.model.Amount;
import com.sydevan.me.util.DialogUtils;

import java.util.HashMap;
import java.util.List;

public final class TaxClickListener implements View.OnClickListener {
    public final TaxSection owner;
    public final TextView textView;
    public final Amount amount;
    public final HashMap taxNames;

    public TaxClickListener(final TaxSection owner, final TextView textView, final Amount amount, final HashMap taxNames) {
        this.owner = owner;
        this.textView = textView;
        this.amount = amount;
        this.taxNames = taxNames;
    }

    @Override
    public final void onClick(View v) {
        TextView textView = this.textView;
        Amount amount = this.amount;
        List<Amount> subTaxList = amount.getSubTaxList();
        HashMap taxNames = this.taxNames;
        String type = amount.getType();
        String label;
        // The title is the name mapped from the amount's type. If there is no map, or no entry for
        // the type, the raw type is used; for example, type "vat" with no mapping shows "vat".
        if (taxNames != null && (label = (String) taxNames.get(type)) != null) {
            type = label;
        }
        DialogUtils.showTaxBreakdown(textView, subTaxList, taxNames, type, true, "Cart");
    }
}
