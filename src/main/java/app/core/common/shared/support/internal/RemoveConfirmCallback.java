package app.core.common.shared.support.internal;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.DialogUtils;

/**
 * Answer of the remove-customization dialog for an add-to-cart view: yes (onNegative) removes one,
 * no (onPositive) keeps the quantity.
 */
public final class RemoveConfirmCallback implements DialogUtils.DialogCallback {
    public final AddToCartView addToCartView;

    public RemoveConfirmCallback(AddToCartView addToCartView) {
        this.addToCartView = addToCartView;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        int quantity = addToCartView.quantityObservable.getValue().peekContent().getQuantity() - 1;
        if (quantity >= 0) {
            addToCartView.changeQuantity(quantity, false, false);
        }
    }
}
