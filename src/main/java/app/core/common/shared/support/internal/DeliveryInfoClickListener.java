/*
 * Picks which delivery-fee popup a tap opens, anchored on the given text view. Both checks read
 * the shared PrefManager at tap time, so a change to the stored texts takes effect without
 * building a new listener.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.TextView;

import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;

/**
 * Explains an order's delivery fee: the itemised breakup when there is one and a placeholder is
 * set, otherwise the plain fee text if one is set.
 */
public final class DeliveryInfoClickListener implements View.OnClickListener {
    public final Object owner;
    public final int state;
    public final Amount amount;
    public final TextView textView;

    public DeliveryInfoClickListener(Object owner, int state, Amount amount, TextView textView) {
        this.owner = owner;
        this.state = state;
        this.amount = amount;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // amount must not be null, since its breakup is read first on every tap.
        PrefManager prefManager = PrefManager.getInstance();
        // The breakup wins only when it has at least one entry and the placeholder text is
        // non-empty; an empty or null list, or a blank placeholder, falls through to the plain fee
        // text.
        if (amount.getDeliveryBreakup() != null && amount.getDeliveryBreakup().size() > 0
                && !CartTextUtils.isEmpty(prefManager.getDeliveryFeeBreakupPlaceholder())) {
            DialogUtils.showDeliveryBreakupPopup(textView, prefManager.getDeliveryFeeBreakupPlaceholder(), amount.getDeliveryBreakup(), PrefManager.isArabic());
        } else if (!CartTextUtils.isEmpty(prefManager.getDeliveryFeeBreakup())) {
            // When neither text is set, the tap does nothing.
            DialogUtils.showDpodPopup(textView, prefManager.getDeliveryFeeBreakup());
        }
    }
}
