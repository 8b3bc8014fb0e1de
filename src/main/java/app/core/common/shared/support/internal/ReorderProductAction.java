package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.functions.Action;

/**
 * Adds a reordered product back to the cart as a new row of the current menu, with its quantity.
 */
public final class ReorderProductAction implements Action {
    public final CartRepriceTask task;
    public final ProductDbDto product;
    public final int quantity;

    public ReorderProductAction(CartRepriceTask task, ProductDbDto product, int quantity) {
        this.task = task;
        this.product = product;
        this.quantity = quantity;
    }

    @Override
    public final void run() {
        product.setMenuId(PrefManager.getInstance().getMenuId());
        product.setMenuTempId(PrefManager.getInstance().getMenuTempId());
        // Priced at the product's final price, both selling and original.
        CartItemSyncAction.insertRow(product, quantity, product.getFinalPrice(), product.getFinalPrice());
    }
}
